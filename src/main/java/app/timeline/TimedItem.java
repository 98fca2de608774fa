/*
 * Base for timeline entries, storing the time passed to the constructor.
 */
package app.timeline;

import app.config.GameConfig;
import loader.NativeLoader;

public abstract class TimedItem extends GameConfig {
  public float time;
  
  static {
    NativeLoader.init();
  }
  
  public TimedItem(float time) {
    this.time = time;
  }
}
