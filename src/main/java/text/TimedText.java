/*
 * A string value tied to a start time, which TextBinder takes as its keyframes.
 */
package text;

import app.timeline.TimedValue;
import loader.NativeLoader;

public class TimedText extends TimedValue<String> {

  static {
    NativeLoader.load();
  }

  public TimedText(float startTime, String spriteName) {
    super(startTime, spriteName);
  }
}
