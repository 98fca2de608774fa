package app.easing;

import loader.NativeLoader;

public class Back {
  public static float inOutOvershoot;
  
  public static float overshoot;
  
  static {
    NativeLoader.init();
    // The in-out curve overshoots further than the one-sided curves, which use 2.
    inOutOvershoot = 3.0F;
    overshoot = 2.0F;
  }
  
  public static float easeInOut(float paramFloat) {
    if (paramFloat <= 0.5F) {
      paramFloat *= 2.0F;
      return paramFloat * paramFloat * ((1.0F + inOutOvershoot) * paramFloat - inOutOvershoot) / 2.0F;
    } 
    paramFloat = (paramFloat - 1.0F) * 2.0F;
    return paramFloat * paramFloat * ((inOutOvershoot + 1.0F) * paramFloat + inOutOvershoot) / 2.0F + 1.0F;
  }
  
  public static float easeIn(float paramFloat) {
    // The curve dips below 0 before rising; t = 0.5 gives −0.125.
    return paramFloat * paramFloat * ((1.0F + overshoot) * paramFloat - overshoot);
  }
  
  public static float easeOut(float paramFloat) {
    paramFloat -= 1.0F;
    // This mirrors easeIn and rises above 1 before settling. t = 0.5 gives 1.125.
    return paramFloat * paramFloat * ((overshoot + 1.0F) * paramFloat + overshoot) + 1.0F;
  }
}
