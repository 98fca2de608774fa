/*
 * Holds a start and an end TimedColor key; both start as null.
 */
package app.timeline;

import loader.NativeLoader;

public class ColorPair {
  public TimedColor end;
  public TimedColor start;
  
  static {
    NativeLoader.init();
  }
}
