/*
 * Applies stepped keyframe values with no blending between them. apply finds the keyframe in
 * effect at the given time and passes its value to the subclass's applyValue.
 */
package keyframes;

import animation.AnimationState;
import app.timeline.TimedValue;

public abstract class KeyframeTrack<TValue, TKeyframe extends TimedValue<TValue>> extends KeyframeTrackBase<TKeyframe> {

    static { loader.NativeLoader.load(); }

    /**
     * Expects keyframes sorted by time and returns the last one whose time is not after time. With
     * times 0, 1 and 2, a time of 1.5 gives the keyframe at 1. Before the first keyframe it
     * returns null.
     */
    public final TKeyframe keyframeAt(float time) {
        TKeyframe last = null;
        for (TKeyframe keyframe : keyframes) {
            if (time < keyframe.time)
                return last;
            last = keyframe;
        }
        return keyframes.last();
    }

    public KeyframeTrack(TKeyframe... keyframes) {
        this.keyframes.addMany(keyframes);
    }

    public abstract void applyValue(AnimationState animationState, TValue value);

    @Override
    public void apply(AnimationState animationState, float time) {
        applyValue(animationState, keyframeAt(time).value);
    }
}
