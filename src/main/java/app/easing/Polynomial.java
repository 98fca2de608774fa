/*
 * Integer-degree power easing through Math.pow. easeInOut runs t^n on the first half and a
 * mirrored tail on the second.
 */
package app.easing;

import loader.NativeLoader;

public class Polynomial {
  static {
    NativeLoader.init();
  }
  
  public static float easeInOut(float t, int degree) {
    t *= 2.0F;
    if (t < 1.0F)
      return power(t, degree) / 2.0F; 
    float sign = 1.0F;
    // For even degrees the sign flips, so t = 1 lands on 1 for either parity. Degree 2 gives 1 −
    // (t − 1)², and degree 3 gives (t − 1)³ + 1.
    if (degree % 2 == 0)
      sign = -1.0F; 
    return (float)(sign / 2.0D * (Math.pow((t - 2.0F), degree) + (2.0F * sign)));
  }
  
  public static float easeOut(float t, int degree) {
    float sign = 1.0F;
    if (degree % 2 == 0)
      sign = -1.0F; 
    double signValue = sign;
    return (float)(signValue * (Math.pow(t - 1.0F, degree) + signValue));
  }
  
  public static float power(float t, int degree) {
    return (float)Math.pow(t, degree);
  }
}
