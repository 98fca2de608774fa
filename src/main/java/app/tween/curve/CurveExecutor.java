/*
 * Receives a curve's evaluated value and applies it to an animation state.
 */
package app.tween.curve;

import animation.AnimationState;

public interface CurveExecutor {
    void apply(AnimationState animationState, float value);
}
