/*
 * An elastic ease-out that, with its default settings, has the same formula and values as
 * Elastic.easeOut. An input of t = 0 returns exactly 0.
 */
package app.easing;

import loader.NativeLoader;
import com.badlogic.gdx.math.MathUtils;

public class ElasticOut {
  public static float base;
  public static float exponentScale;
  
  public static float frequency;
  
  static {
    NativeLoader.init();
    base = 2.0F;
    exponentScale = 5.0F;
    frequency = -15.707964F;
  }
  
  public static float easeOut(float t) {
    return (t == 0.0F) ? 0.0F : (1.0F - (float)Math.pow(base, exponentScale * (1.0F - t - 1.0F)) * MathUtils.sin(t * frequency));
  }
}
