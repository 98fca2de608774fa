/*
 * A timeline entry pairing a time with a value of any type TValue.
 */
package app.timeline;

import loader.NativeLoader;

public class TimedValue<TValue> extends TimedItem {
  public TValue value;
  
  static {
    NativeLoader.init();
  }
  
  public TimedValue(float time, TValue value) {
    super(time);
    this.value = value;
  }
}
