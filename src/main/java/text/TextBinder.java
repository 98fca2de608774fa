package text;

import animation.AnimationState;
import keyframes.KeyframeTrack;
import loader.NativeLoader;

public class TextBinder extends KeyframeTrack<String, TimedText> {

  static {
    NativeLoader.load();
  }

  @Override
  public void applyValue(AnimationState ctx, String value) {
    if (ctx.image != null) {
      ctx.image.setImageName(value);
    } else {
      ctx.requireImage().setImageName(value);
    }
  }

  public TextBinder(TimedText... countries) {
    super(countries);
  }
}
