package app.timeline;

import loader.NativeLoader;

public class TimedColor extends TimedItem {
  public float value;
  
  public float inTangent;
  
  public float outTangent;
  
  static {
    NativeLoader.init();
  }
  
  /**
   * A curve key: its time, its value, and the slopes coming into it and going out of it.
   */
  public TimedColor(float time, float value, float inTangent, float outTangent) {
    super(time);
    this.value = value;
    this.inTangent = inTangent;
    this.outTangent = outTangent;
  }
}
