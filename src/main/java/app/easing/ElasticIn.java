/*
 * A single elastic ease-out, damped by base^(−exponentScale·t) with the sine taking (1 − t). An
 * input of t = 0 returns exactly 0.
 */
package app.easing;

import loader.NativeLoader;
import com.badlogic.gdx.math.MathUtils;

public class ElasticIn {
  public static float base;
  public static float exponentScale;
  
  public static float frequency;
  
  static {
    NativeLoader.init();
    base = 2.0F;
    exponentScale = 4.0F;
    frequency = 12.566371F;
  }
  
  public static float easeOut(float t) {
    return (t == 0.0F) ? 0.0F : (1.0F - (float)Math.pow(base, exponentScale * (1.0F - t - 1.0F)) * MathUtils.sin((1.0F - t) * frequency));
  }
}
