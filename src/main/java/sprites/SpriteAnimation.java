package sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * One running copy of a particle effect, played by TimedAction. Time is advanced only through
 * advance; draw only draws, so an effect drawn twice in a frame does not run twice as fast.
 */
public class SpriteAnimation {

    public final ParticleEffect effect;

    /**
     * The prototype (as loaded) is copied, so several actions can play the same effect at once.
     */
    public SpriteAnimation(ParticleEffect prototype) {
        this.effect = new ParticleEffect(prototype);
    }

    public void advance(float delta) {
        effect.update(delta);
    }

    /**
     * True once every emitter has run out and its last particle has died.
     */
    public boolean isFinished() {
        return effect.isComplete();
    }

    /**
     * Multiplies the current size, speed and spread by factor, so scale(1/a) undoes scale(a).
     */
    public void scale(float factor) {
        effect.scaleEffect(factor);
    }

    /**
     * Draws the particles with their own tints. A fully transparent owner (alpha 0) hides them.
     */
    public void draw(Batch batch, float alpha) {
        if (alpha <= 0.0f) return;
        effect.draw(batch);
    }

    /**
     * Starts the emitters again from the beginning, with the scale back at 1.
     */
    public void reset() {
        effect.reset();
    }

    /**
     * Whether the emitters restore the batch's blend function after drawing; off lets several
     * additive effects share one blend state.
     */
    public void setCleanUpBlendFunction(boolean cleanUpBlendFunction) {
        effect.setEmittersCleanUpBlendFunction(cleanUpBlendFunction);
    }

    public void setPosition(float x, float y) {
        effect.setPosition(x, y);
    }
}
