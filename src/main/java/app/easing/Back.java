/*
 * Back easing that dips below 0 or rises past 1 before settling. easeIn and easeOut read
 * overshoot, and easeInOut reads inOutOvershoot; both are set in the static initializer. For
 * example, easeIn(0.5) = 0.25·(1.5 − 2) = −0.125.
 */
package app.easing;

import loader.NativeLoader;

public class Back {
  public static float inOutOvershoot;
  
  public static float overshoot;
  
  static {
    NativeLoader.init();
    inOutOvershoot = 3.0F;
    overshoot = 2.0F;
  }
  
  public static float easeInOut(float t) {
    if (t <= 0.5F) {
      t *= 2.0F;
      return t * t * ((1.0F + inOutOvershoot) * t - inOutOvershoot) / 2.0F;
    } 
    // The second half maps t from 0.5..1 to −1..0, so t = 1 yields exactly 1.
    t = (t - 1.0F) * 2.0F;
    return t * t * ((inOutOvershoot + 1.0F) * t + inOutOvershoot) / 2.0F + 1.0F;
  }
  
  public static float easeIn(float t) {
    return t * t * ((1.0F + overshoot) * t - overshoot);
  }
  
  public static float easeOut(float t) {
    t -= 1.0F;
    return t * t * ((overshoot + 1.0F) * t + overshoot) + 1.0F;
  }
}
