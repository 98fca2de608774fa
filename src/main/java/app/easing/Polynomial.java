package app.easing;

import loader.NativeLoader;

public class Polynomial {
  static {
    NativeLoader.init();
  }
  
  public static float easeInOut(float paramFloat, int paramInt) {
    paramFloat *= 2.0F;
    if (paramFloat < 1.0F)
      return power(paramFloat, paramInt) / 2.0F; 
    float f = 1.0F;
    // Even degrees flip the sign so the second half still rises to 1. Degree 2 at t = 0.75 gives
    // 0.875.
    if (paramInt % 2 == 0)
      f = -1.0F; 
    return (float)(f / 2.0D * (Math.pow((paramFloat - 2.0F), paramInt) + (2.0F * f)));
  }
  
  public static float easeOut(float paramFloat, int paramInt) {
    float f = 1.0F;
    // This uses the same sign rule. Degree 2 at t = 0.5 gives 0.75.
    if (paramInt % 2 == 0)
      f = -1.0F; 
    double d = f;
    return (float)(d * (Math.pow(paramFloat - 1.0F, paramInt) + d));
  }
  
  public static float power(float paramFloat, int paramInt) {
    return (float)Math.pow(paramFloat, paramInt);
  }
}
