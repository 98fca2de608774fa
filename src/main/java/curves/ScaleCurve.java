package curves;

import animation.AnimationState;
import keyframes.KeyframeTrack;
import math.Vector2;

/**
 * A stepped track of position offsets: at each time the animated image sits at the offset of the
 * last key reached (the treasure chest's jump and shake).
 */
public class ScaleCurve extends KeyframeTrack<Vector2, ScaleKeyframe> {

    public ScaleCurve(ScaleKeyframe... keyframes) {
        super(keyframes);
    }

    @Override
    public void applyValue(AnimationState state, Vector2 offset) {
        state.requireImage().setPosition(offset);
    }
}
