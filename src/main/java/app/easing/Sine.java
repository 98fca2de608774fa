/*
 * Sine easing over t in 0..1: easeIn is sin(t·π/2 − π/2) + 1, easeOut is sin(t·π/2), and easeInOut
 * is a half-wave step.
 */
package app.easing;

import loader.NativeLoader;
import com.badlogic.gdx.math.MathUtils;

public class Sine {
  public static float halfPi;
  
  static {
    NativeLoader.init();
    halfPi = MathUtils.HALF_PI;
  }
  
  public static float easeIn(float t) {
    return (float)Math.sin(t * halfPi - halfPi) + 1.0F;
  }
  
  public static float easeInOut(float t) {
    return (float)(Math.sin(Math.PI * t - halfPi) + 1.0D) / 2.0F;
  }
  
  public static float easeOut(float t) {
    return (float)Math.sin(t * halfPi);
  }
}
