/*
 * Plays a sprite animation as a component, optionally after a countdown, and places it from a
 * target image and its owner's scale. The fluent setters configure it, and setEffect supplies the
 * sprite that every later sprite call needs. start() or scheduleAfter() begins playback. Each
 * update() counts remainingTime down with the delta for timeMode. Once the countdown reaches zero,
 * update() plays the sound once, rescales, repositions and advances the sprite, then calls
 * finish(), which either restarts the action or stops and removes it.
 */
package app.animation.action;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.callbacks.TypePair;
import app.scene.Node;
import app.ui.graphic.ImageNode;

import app.component.Component;

import timing.TimeScaling;
import math.Vector2;

import game.GameRuntime;
import game.TimeUtils;

import com.badlogic.gdx.graphics.g2d.Batch;

import loader.NativeLoader;

import sprites.SpriteAnimation;

public class TimedAction extends Component<TimedAction> {
    /**
     * Null until setEffect() assigns it; start(), update(), draw(), updateScale() and
     * setCleanUpBlendFunction() all call into it, so setEffect must come first.
     */
    public SpriteAnimation sprite;
    /**
     * Null by default; passed to TimeUtils.getDelta in update() and compared in scheduleAfter(),
     * where null takes the plain schedule branch.
     */
    public TimeScaling.TimeScaleMode timeMode;
    public boolean endWithTarget;
    /**
     * Set by start() and cleared only by finish() when not looping; while false, update(), draw()
     * and updatePosition() do nothing.
     */
    public boolean running;
    public boolean removeWhenDone;
    public ImageNode target;
    /**
     * When true and the target is ready, drawAfterChildren() skips drawing.
     */
    public boolean followTarget;
    /**
     * Played on the first update after the countdown ends, then set to null so it plays once.
     */
    public String soundId = null;
    /**
     * Countdown run by update() before the action moves or draws; zero, the default, starts it at
     * once.
     */
    public float remainingTime;
    public static TypePair<Node, String> nameConverter;
    /**
     * Multiplies the delta given to sprite.advance() in update(); advance(float) ignores it.
     */
    public float speed = 1.0f;
    /**
     * Multiplies dt in draw(); it plays no part in scaleFactor or computeScale().
     */
    public float scale = 1.0f;
    public boolean looping = true;
    public Vector2 origin = null;
    /**
     * Vector2.ZERO by default; both anchor setters replace the reference instead of changing the
     * vector.
     */
    public Vector2 anchorOffset = Vector2.ZERO;
    public Vector2 targetOffset = Vector2.ZERO;
    public float scaleFactor = 1.0f;
    /**
     * Factor last applied to the sprite, set by start() and updateScale().
     */
    public float lastScale;

    static {
        // Runs once when the class is initialised, before nameConverter is assigned.
        NativeLoader.load();
        nameConverter = new TypePair<Node, String>() {};
    }
    /**
     * Draws unless followTarget is set and the target is present and ready; draw() adds its own
     * checks on top.
     */
    @Override
    public void drawAfterChildren(Batch canvas, float dt) {
        if (!followTarget) {
            draw(canvas, dt);
        } else {
            if (target == null || !target.isReady()) {
                draw(canvas, dt);
            }
        }
    }

    @Override
    public void update() {
        if (!running) { return; }

        // Clamping to exactly 0 lets the equality test below work: with 0.05 left and a delta of
        // 0.1, the value becomes -0.05 and is set to 0, so the animation starts in this same
        // frame.
        if (remainingTime > 0.0f) {
            remainingTime -= TimeUtils.getDelta(timeMode);
        }
        if (remainingTime < 0.0f) { remainingTime = 0.0f; }

        if (remainingTime == 0.0f) {
            if (soundId != null) {
                GameRuntime.playSound(soundId);
                soundId = null;
            }
            updateScale();
            updatePosition();

            // Asks getDelta again for the advance, scaled by speed: with speed 2 and a delta of
            // 0.016 the sprite advances 0.032.
            sprite.advance(TimeUtils.getDelta(timeMode) * speed);

            // finish() may restart the sprite or destroy the component before the endWithTarget
            // check below runs.
            if (sprite.isFinished()) { finish(); }

            // Once the target is gone or not ready the action removes itself, even while looping.
            if (endWithTarget) {
                if (target == null || !target.isReady()) {
                    destroyIfAttached();
                }
            }
        }
    }

    /**
     * Acts only when computeScale() has changed, as after the owner's world X scale changes. It
     * calls scale with 1/lastScale and then the new value, so going from 2 to 3 calls scale(0.5)
     * then scale(3).
     */
    public final void updateScale() {
        float newScale = computeScale();
        if (newScale != lastScale) {
            sprite.scale(1/lastScale);
            sprite.scale(newScale);
            lastScale = newScale;
        }
    }


    /**
     * When looping, the effect starts again; otherwise the action stops, and is taken off its node
     * if playOnce() set removeWhenDone.
     */
    public final void finish() {
        // Restarting through start() keeps remainingTime, which is 0 when reached from update(),
        // so the next cycle plays at once.
        if (looping) { start(); }
        else {
            running = false;
            if (removeWhenDone) {
                destroyIfAttached();
            }
        }
    }

    /**
     * The two override modes also hand timeMode to the scheduled entry through setTimeScaleMode;
     * any other value, null included, uses schedule's default, and remainingTime is not touched.
     */
    public TimedAction scheduleAfter(float delay) {
        // Each scheduled task calls start() once the delay has passed
        if (timeMode == TimeScaling.TimeScaleMode.overrideTimeScale) { schedule(new Task() {
            @Override
            public void execute() {
                TimedAction.this.start();
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        }, delay).setTimeScaleMode(timeMode); }
        else if (timeMode == TimeScaling.TimeScaleMode.overrideTimeFrame) { schedule(new Task() {
            @Override
            public void execute() {
                TimedAction.this.start();
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        }, delay).setTimeScaleMode(timeMode); }
        else schedule(new Task() {
            @Override
            public void execute() {
                TimedAction.this.start();
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        }, delay);

        return this;
    }



    public void destroyIfAttached() {
        // update() can reach this twice in one frame, through finish() and then the endWithTarget
        // check, so destroy() is called only while isAttached() holds.
        if (!isAttached()) { return; }
        destroy();
    }

    /**
     * The effect is drawn over its target image instead of behind it.
     */
    public TimedAction drawInFront() {
        if (target != null) { this.target.moveEntryToFront(this); }
        return this;
    }

    public void draw(Batch canvas, float dt) {
        // This is the same gate as updatePosition(), so nothing shows during the countdown or
        // after finish() stops the action.
        if (!isActive() || !running || remainingTime != 0.0f) {
            return;
        }
        if (canvas == null) { return; }
        // Passes dt times the scale field: with scale 0.5 and dt 0.016 the sprite gets 0.008.
        sprite.draw(canvas, dt * scale);
    }

    public TimedAction setTarget(ImageNode target) {
        // Replacing an existing target only logs a warning; the new target is still stored.
        if (this.target != null) {
            TimeUtils.warn("ASD");
        }
        this.target = target;
        return this;
    }

    /**
     * remainingTime is left as is, so a pending countdown still has to run out before the action
     * moves or draws.
     */
    public TimedAction start() {
        running = true;
        sprite.reset();
        float newScale = computeScale();
        lastScale = newScale;
        sprite.scale(newScale);
        return this;
    }

    /**
     * Moves the sprite directly, skipping speed, timeMode, running and the countdown.
     */
    public TimedAction advance(float time) {
        sprite.advance(time);
        return this;
    }

    /**
     * Plays duration seconds from now, then takes the action off its node, so a looping or
     * continuous effect ends too.
     */
    public TimedAction setDuration(float duration) {
        schedule(new Task() {
            @Override
            public void execute() {
                destroy();
            }
        }, duration);
        return this;
    }

    public TimedAction setEffect(String effectName) {
        // Replaces any earlier sprite; no scale is applied to it until start() runs.
        sprite = new SpriteAnimation(GameRuntime.loadParticleEffect(effectName));
        return this;
    }

    public TimedAction useTimeScale() {
        // Set this before scheduleAfter(), which reads timeMode when it schedules.
        timeMode = TimeScaling.TimeScaleMode.overrideTimeScale;
        return this;
    }

    public TimedAction setCleanUpBlendFunction(boolean cleanUp) {
        sprite.setCleanUpBlendFunction(cleanUp);
        return this;
    }

    public TimedAction setOrigin(Vector2 origin) {
        this.origin = origin;
        return this;
    }


    public TimedAction setAnchorXY(float x, float y) {
        anchorOffset = new Vector2(x, y);
        return this;
    }

    public TimedAction setAnchorOffset(Vector2 offset) {
        anchorOffset = offset;
        return this;
    }

    public TimedAction setScaleFactor(float scaleFactor) {
        // computeScale() multiplies this by the owner's world X scale; the sprite sees the change
        // at the next updateScale().
        this.scaleFactor = scaleFactor;
        return this;

    }

    /**
     * Both flags together make finish() stop the action, then take it off its node.
     */
    public TimedAction playOnce() {
        looping = false;
        removeWhenDone = true;
        return this;
    }

    public final float computeScale() {
        // Only the X world scale counts: scaleFactor 2 and world scale 1.5 give 3.
        return scaleFactor * owner.getWorldScaleX();
    }


    public void updatePosition() {
        if (!isActive() || !running || remainingTime != 0.0f) return;
        if (target != null) {
            if (!target.isReady()) {
                // A target that is not ready is dropped, so later frames keep the last
                // anchorOffset.
                target = null;
            } else {
                if (origin != null) {
                    // The anchor becomes origin plus half the image size: origin (10, 5) and a 40
                    // by 20 image give (30, 15).
                    setAnchorXY(
                        origin.x + target.getImageWidth() / 2.0f,
                        origin.y + target.getImageHeight() / 2.0f
                    );
                } else {
                    setAnchorOffset(target.position.add(target.owner.getPosition()));
                }
            }

        }
        sprite.setPosition(
                owner.getRotation() + anchorOffset.x + targetOffset.x,
                owner.getScaleX() + anchorOffset.y + targetOffset.y
        );
    }
}
