/*
 * Elastic easing: a sine of fixed frequency multiplied by base^(exponentScale·(t − 1)). This makes
 * the swing grow toward the end for easeIn and fade for easeOut. easeInOut joins two half-height
 * halves.
 */
package app.easing;

import loader.NativeLoader;
import com.badlogic.gdx.math.MathUtils;

public class Elastic {
  public static float base;
  public static float exponentScale;
  
  public static float frequency;
  
  static {
    NativeLoader.init();
    base = 2.0F;
    exponentScale = 5.0F;
    frequency = -15.707964F;
  }
  
  public static float easeInOut(float t) {
    if (t <= 0.5F) {
      t *= 2.0F;
      return MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (t - 1.0F)) / 2.0F;
    } 
    t = (1.0F - t) * 2.0F;
    return 1.0F - MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (t - 1.0F)) / 2.0F;
  }
  
  public static float easeIn(float t) {
    // Inputs from 0.99 up snap to exactly 1.
    return (t >= 0.99D) ? 1.0F : (MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (t - 1.0F)));
  }
  
  public static float easeOut(float t) {
    // Here 1 − t − 1 is −t, so the envelope runs from 1 at t = 0 down to 2^−5 at t = 1.
    return (t == 0.0F) ? 0.0F : (1.0F - MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (1.0F - t - 1.0F)));
  }
}
