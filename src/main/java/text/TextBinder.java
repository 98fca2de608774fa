/*
 * Keyframe track of timed strings. applyValue sets each string as the image name on the state's
 * image, and it gets one through requireImage when the image field is null.
 */
package text;

import animation.AnimationState;
import keyframes.KeyframeTrack;
import loader.NativeLoader;

public class TextBinder extends KeyframeTrack<String, TimedText> {

  static {
    NativeLoader.load();
  }

  @Override
  public void applyValue(AnimationState state, String value) {
    if (state.image != null) {
      state.image.setImageName(value);
    } else {
      state.requireImage().setImageName(value);
    }
  }

  public TextBinder(TimedText... keyframes) {
    super(keyframes);
  }
}
