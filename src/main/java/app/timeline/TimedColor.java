package app.timeline;

import loader.NativeLoader;

public class TimedColor extends TimedItem {
  public float first;
  
  public float second;
  
  public float third;
  
  static {
    NativeLoader.init();
  }
  
  /**
   * The first argument is the time. The next three fill first, second and third, in that order.
   */
  public TimedColor(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
    super(paramFloat1);
    this.first = paramFloat2;
    this.second = paramFloat3;
    this.third = paramFloat4;
  }
}
