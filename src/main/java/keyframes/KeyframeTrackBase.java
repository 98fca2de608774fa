/*
 * Holds a track's keyframes in a list and leaves to each subclass how the track applies itself to
 * an animation state at a time.
 */
package keyframes;

import app.collect.FluentList;
import app.config.GameConfig;
import animation.AnimationState;
import app.timeline.TimedItem;

public abstract class KeyframeTrackBase<TKeyframe extends TimedItem> extends GameConfig {
    static { loader.NativeLoader.load(); }

    public FluentList<TKeyframe> keyframes = new FluentList<>();

    public abstract void apply(AnimationState animationState, float time);
}
