/*
 * Spring easing in the same form as Elastic: a sine times base^(exponentScale·(t − 1)) times
 * amplitude. It uses a steeper exponentScale of 10. The second half of easeInOut mirrors around 1
 * by feeding (1 − t)·2.
 */
package app.easing;

import loader.NativeLoader;
import com.badlogic.gdx.math.MathUtils;

public class Spring {
  public static float base;
  
  public static float exponentScale;
  
  public static float frequency;
  
  public static float altFrequency;
  
  public static float amplitude;
  
  static {
    NativeLoader.init();
    base = 2.0F;
    exponentScale = 10.0F;
    frequency = -21.99115F;
    altFrequency = 18.849556F;
    amplitude = 1.0F;
  }
  
  public static float easeInOut(float t) {
    if (t <= 0.5F) {
      t *= 2.0F;
      return MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (t - 1.0F)) * amplitude / 2.0F;
    } 
    t = (1.0F - t) * 2.0F;
    return 1.0F - MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (t - 1.0F)) * amplitude / 2.0F;
  }
  
  public static float easeIn(float t) {
    // From 0.99 up the result is pinned to 1. At t = 0 the envelope is 2^−10, so the curve starts
    // near 0.
    return (t >= 0.99D) ? 1.0F : (MathUtils.sin(t * frequency) * (float)Math.pow(base, exponentScale * (t - 1.0F)) * amplitude);
  }
  
  public static float easeOut(float t) {
    // The sine takes 1 − t here, while the envelope decays as base^(−exponentScale·t).
    return (t == 0.0F) ? 0.0F : (1.0F - MathUtils.sin((1.0F - t) * frequency) * (float)Math.pow(base, exponentScale * (1.0F - t - 1.0F)) * amplitude);
  }
}
