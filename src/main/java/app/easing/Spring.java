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
    // A scale of 10 makes the envelope 2^(10(t−1)), which is 1/1024 at t = 0.
    exponentScale = 10.0F;
    frequency = -21.99115F;
    altFrequency = 18.849556F;
    amplitude = 1.0F;
  }
  
  public static float easeInOut(float paramFloat) {
    if (paramFloat <= 0.5F) {
      paramFloat *= 2.0F;
      return MathUtils.sin(paramFloat * frequency) * (float)Math.pow(base, exponentScale * (paramFloat - 1.0F)) * amplitude / 2.0F;
    } 
    paramFloat = (1.0F - paramFloat) * 2.0F;
    return 1.0F - MathUtils.sin(paramFloat * frequency) * (float)Math.pow(base, exponentScale * (paramFloat - 1.0F)) * amplitude / 2.0F;
  }
  
  public static float easeIn(float paramFloat) {
    // The input is compared as a double, and from 0.99 on the result is forced to 1.
    return (paramFloat >= 0.99D) ? 1.0F : (MathUtils.sin(paramFloat * frequency) * (float)Math.pow(base, exponentScale * (paramFloat - 1.0F)) * amplitude);
  }
  
  public static float easeOut(float paramFloat) {
    // Unlike Elastic.easeOut, the sine here takes 1 − t. t = 0 is pinned to 0, where the formula
    // itself would not give 0.
    return (paramFloat == 0.0F) ? 0.0F : (1.0F - MathUtils.sin((1.0F - paramFloat) * frequency) * (float)Math.pow(base, exponentScale * (1.0F - paramFloat - 1.0F)) * amplitude);
  }
}
