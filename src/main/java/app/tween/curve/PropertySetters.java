/*
 * Holds one CurveExecutor per property, each turning an evaluated curve value into a setter call
 * on an AnimationState, either on the state itself or on its image through requireImage. The
 * executors keep no state of their own, so one instance can serve many animations at once.
 */
package app.tween.curve;

import animation.AnimationState;
import app.config.GameConfig;
import com.badlogic.gdx.graphics.Color;
import loader.NativeLoader;

public class PropertySetters extends GameConfig {

    public CurveExecutor scale = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            // The value is scaled by the state's weight: a curve value of 1.2 at weight 0.5 sets
            // 0.6.
            animationState.setScale(value * animationState.weight);
        }
    };

    /**
     * Same weighting as scale but for X alone; at weight 0 the X scale is set to 0.
     */
    public CurveExecutor scaleX = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            animationState.setScaleX(value * animationState.weight);
        }
    };

    public CurveExecutor scaleY = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            animationState.setScaleY(value * animationState.weight);
        }
    };

    public CurveExecutor alpha = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            // Alpha, the image scale setters and the colour setters use the value without the
            // weight.
            animationState.setImageAlpha(value);
        }
    };

    /**
     * Writes to the image's own X scale rather than the state's scale.
     */
    public CurveExecutor imageScaleX = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            animationState.requireImage().setImageScaleX(value);
        }
    };

    public CurveExecutor imageScaleY = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            animationState.requireImage().setImageScaleY(value);
        }
    };

    /**
     * Builds a new Color from the image's current red and blue with green replaced by the value,
     * and the colour passed always has alpha 1.
     */
    public CurveExecutor green = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            animationState.requireImage().setColor(new Color(animationState.requireImage().getGraphicColor().r, value, animationState.requireImage().getGraphicColor().b, 1));
        }
    };

    /**
     * Same as green but replaces blue; red and green are read from the image's current colour on
     * each call.
     */
    public CurveExecutor blue = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float value) {
            animationState.requireImage().setColor(new Color(animationState.requireImage().getGraphicColor().r, animationState.requireImage().getGraphicColor().g, value, 1));
        }
    };

    static {
        NativeLoader.load();
    }

}
