/*
 * Bounce easing built from four parabolic arcs, whose widths and heights sit in parallel arrays.
 * bounceOut walks those arrays to pick an arc, and the other methods reduce to it. bounceHeights
 * must be at least as long as bounceWidths.
 */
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
  
  public static float bounceInOut(float t) {
    return (t <= 0.5F) ? ((1.0F - bounceOutShifted(1.0F - t * 2.0F)) / 2.0F) : ((bounceOutShifted(t * 2.0F - 1.0F) / 2.0F) + 0.5F);
  }
  
  // Finds the bounce segment that holds the shifted time and evaluates its parabola.
  public static float bounceOut(float t) {
    if (t == 1.0F)
      return 1.0F; 
    // Shifting by half the first width (0.34) makes t = 0 start mid-arc.
    t += bounceWidths[0] / 2.0F;
    int count = bounceWidths.length;
    int segment = 0;
    float height = 0.0F;
    float width = 0.0F;
    while (segment < count) {
      width = bounceWidths[segment];
      if (t <= width) {
        height = bounceHeights[segment];
        break;
      } 
      t -= width;
      segment++;
    } 
    // With t normalized to 0..1 inside its arc, the result is 1 − 4·height·t·(1 − t). For t = 0
    // this is arc 0 at 0.5, giving 0. Past every width, height stays 0, so the result is 1.
    t /= width;
    float dip = 4.0F / width * height * t;
    return 1.0F - (dip - t * dip) * width;
  }
  
  // Linear ramp over the first half bounce, the regular bounce after it.
  public static float bounceOutShifted(float t) {
    float shifted = bounceWidths[0] / 2.0F + t;
    // For t from 0 to 0.34 the ramp runs from 0 to 1, meeting bounceOut(0.34) = 1 without a jump.
    return (shifted < bounceWidths[0]) ? (shifted / (bounceWidths[0] / 2.0F) - 1.0F) : bounceOut(t);
  }
  
  public static float bounceIn(float t) {
    return 1.0F - bounceOut(1.0F - t);
  }
}
