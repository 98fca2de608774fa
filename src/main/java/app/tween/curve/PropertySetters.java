package app.tween.curve;

import animation.AnimationState;
import app.config.GameConfig;
import com.badlogic.gdx.graphics.Color;
import loader.NativeLoader;

public class PropertySetters extends GameConfig {

    public CurveExecutor moveX = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            // Movement is scaled by the state's weight: a curve value of 1.2 at weight 0.5 moves
            // by 0.6.
            animationState.moveX(delta * animationState.weight);
        }
    };

    public CurveExecutor moveY = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            animationState.moveY(delta * animationState.weight);
        }
    };

    public CurveExecutor moveZ = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            animationState.moveZ(delta * animationState.weight);
        }
    };

    public CurveExecutor fade = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            // Fade, the tilt setters and the colour setters use the value without the weight.
            animationState.fade(delta);
        }
    };

    public CurveExecutor tiltX = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            animationState.requireImage().setSkew(delta);
        }
    };

    public CurveExecutor tiltY = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            animationState.requireImage().setRotationZ(delta);
        }
    };

    public CurveExecutor sizeWidth = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            // Writes the value into green, keeps red and blue from the current colour, and sets
            // alpha to 1.
            animationState.requireImage().setColor(new Color(animationState.requireImage().getGraphicColor().r, delta, animationState.requireImage().getGraphicColor().b, 1));
        }
    };

    public CurveExecutor sizeHeight = new CurveExecutor() {
        @Override
        public void apply(AnimationState animationState, float delta) {
            // Writes the value into blue, keeps red and green from the current colour, and sets
            // alpha to 1.
            animationState.requireImage().setColor(new Color(animationState.requireImage().getGraphicColor().r, animationState.requireImage().getGraphicColor().g, delta, 1));
        }
    };

    static {
        NativeLoader.load();
    }

}
