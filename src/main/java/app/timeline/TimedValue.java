package app.timeline;

import loader.NativeLoader;

/**
 * Couples any value, null included, with the time held in TimedItem.
 */
public class TimedValue<TValue> extends TimedItem {
  public TValue value;
  
  static {
    NativeLoader.init();
  }
  
  public TimedValue(float paramFloat, TValue paramTValue) {
    super(paramFloat);
    this.value = paramTValue;
  }
}
