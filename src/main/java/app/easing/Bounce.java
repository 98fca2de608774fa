package app.easing;

import loader.NativeLoader;

public class Bounce {
  public static float[] bounceWidths;
  public static float[] bounceHeights;
  
  static {
    NativeLoader.init();
    bounceWidths = new float[] { 0.68F, 0.34F, 0.2F, 0.15F };
    bounceHeights = new float[] { 1.0F, 0.26F, 0.11F, 0.03F };
  }
  
  public static float bounceInOut(float paramFloat) {
    // Each half replays the shifted bounce on doubled time, with the first half mirrored, so both
    // halves meet at 0.5 when t is 0.5.
    return (paramFloat <= 0.5F) ? ((1.0F - bounceOutShifted(1.0F - paramFloat * 2.0F)) / 2.0F) : ((bounceOutShifted(paramFloat * 2.0F - 1.0F) / 2.0F) + 0.5F);
  }
  
  // Finds the bounce segment that holds the shifted time and evaluates its parabola.
  public static float bounceOut(float paramFloat) {
    // Without this, t = 1 falls into the last segment and gives about 0.98 rather than 1.
    if (paramFloat == 1.0F)
      return 1.0F; 
    // The shift by half the first width starts t = 0 at the top of the first parabola, so
    // bounceOut(0) is 0.
    paramFloat += bounceWidths[0] / 2.0F;
    int i = bounceWidths.length;
    int j = 0;
    float f2 = 0.0F;
    float f3 = 0.0F;
    while (j < i) {
      f3 = bounceWidths[j];
      if (paramFloat <= f3) {
        f2 = bounceHeights[j];
        break;
      } 
      paramFloat -= f3;
      j++;
    } 
    paramFloat /= f3;
    // With u as the position inside the segment, the result is 1 − 4·h·u·(1 − u), so it dips by h
    // at mid-segment.
    float f1 = 4.0F / f3 * f2 * paramFloat;
    return 1.0F - (f1 - paramFloat * f1) * f3;
  }
  
  // Linear ramp over the first half bounce, the regular bounce after it.
  public static float bounceOutShifted(float paramFloat) {
    float f = bounceWidths[0] / 2.0F + paramFloat;
    return (f < bounceWidths[0]) ? (f / (bounceWidths[0] / 2.0F) - 1.0F) : bounceOut(paramFloat);
  }
  
  public static float bounceIn(float paramFloat) {
    return 1.0F - bounceOut(1.0F - paramFloat);
  }
}
