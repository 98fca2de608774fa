package app.counter;

import actions2.ValueAction;
import app.component.Component;
import app.countdown.Countdown;
import com.badlogic.gdx.math.MathUtils;

/**
 * A shown number (a coin count, a progress fill) that runs from its current value to a new one
 * instead of jumping. Subclasses put each value on screen in onUpdate. The tween runs on the node
 * of the owning screen; unscaled tweens ignore the game's time scale, so they also run while a
 * popup holds the game.
 */
public abstract class CounterTween {

    public static final float DEFAULT_DURATION = 0.5f;

    public final Component<?> owner;
    public final boolean unscaled;
    public final float duration;
    /** The value shown now. */
    public float value;
    /** The value the running tween ends on (the shown value when none runs). */
    public float target;
    public Countdown tween;

    public CounterTween(Component<?> owner, boolean unscaled) {
        this(owner, unscaled, DEFAULT_DURATION);
    }

    public CounterTween(Component<?> owner, boolean unscaled, float duration) {
        this.owner = owner;
        this.unscaled = unscaled;
        this.duration = duration;
    }

    public abstract void onUpdate(float value);

    /**
     * Shows v at once; a running tween stops.
     */
    public CounterTween setValue(float v) {
        stop();
        value = v;
        target = v;
        onUpdate(v);
        return this;
    }

    /**
     * Runs from the shown value to v over the duration. A tween still running stops where it is,
     * and the new one starts from there.
     */
    public CounterTween animateTo(float v) {
        stop();
        final float from = value;
        target = v;
        tween = new Countdown().start(owner.owner, new ValueAction().setup(owner.owner, progress -> {
            value = MathUtils.lerp(from, target, progress);
            onUpdate(value);
        }), duration, false);
        if (unscaled) {
            tween.useGlobalTimeScale();
        }
        return this;
    }

    /**
     * Called every frame with the value to follow: a new target starts a tween towards it, the
     * same target lets the running one go on.
     */
    public CounterTween update(float v) {
        if (v != target) {
            animateTo(v);
        }
        return this;
    }

    public final void stop() {
        if (tween != null) {
            if (!tween.destroyed) {
                tween.destroyImmediately();
            }
            tween = null;
        }
    }
}
