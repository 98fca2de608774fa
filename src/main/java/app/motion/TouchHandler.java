package app.motion;

import app.callbacks.Action;
import app.callbacks.Task;
import app.countdown.Countdown;
import app.countdown.SequenceCountdown;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;

/**
 * The touch handling of a board tile: a Button on the tile's sprite. A press plays popAnimation
 * on the sprite and a release dropAnimation; a tap runs the tap task, and a touch held for
 * HOLD_TIME runs the hold task. A hint makes the sprite pulse until it is stopped.
 */
public class TouchHandler extends Button {

    /** Seconds a touch has to stay down before the hold task runs. */
    public static final float HOLD_TIME = 0.5f;

    public Action<GraphicComponent> popAnimation;
    public Action<GraphicComponent> dropAnimation;
    public Task holdTask;
    public Countdown holdTimer;
    public SequenceCountdown hint;
    public float hintScale;

    public TouchHandler(ImageNode sprite, Task onTap, Task onHold) {
        super(sprite.owner, sprite, onTap, sprite.getImageName());
        this.holdTask = onHold;
        this.onPress = () -> {
            if (popAnimation != null) popAnimation.accept(graphic);
            if (holdTask != null) holdTimer = schedule(holdTask, HOLD_TIME);
        };
        this.onRelease = () -> {
            cancelHold();
            if (dropAnimation != null) dropAnimation.accept(graphic);
        };
    }

    /**
     * Makes the sprite touchable: onTap runs on a tap, onHold (may be null) on a long press.
     */
    public static TouchHandler attach(ImageNode sprite, Task onTap, Task onHold) {
        return new TouchHandler(sprite, onTap, onHold);
    }

    /**
     * The sprite pulses between its scale and a tenth more, half a second each way, until
     * stopHint. A running hint is left as it is.
     */
    public TouchHandler startHint() {
        if (hint == null) {
            hintScale = image.getImageScale();
            hint = image.buildScaleSequence(hintScale, hintScale * 1.1f);
        }
        return this;
    }

    /**
     * Ends the pulse and puts the sprite back at the scale it had when the hint started.
     */
    public TouchHandler stopHint() {
        if (hint != null) {
            if (!hint.destroyed) hint.destroyImmediately();
            hint = null;
            if (image.isReady()) image.setImageScale(hintScale);
        }
        return this;
    }

    /**
     * The tile has gone: the hint stops and touches are no longer taken.
     */
    public TouchHandler hide() {
        stopHint();
        cancelHold();
        setEnabled(false);
        return this;
    }

    public final void cancelHold() {
        if (holdTimer != null) {
            if (!holdTimer.destroyed) holdTimer.destroyImmediately();
            holdTimer = null;
        }
    }
}
