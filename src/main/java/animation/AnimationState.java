package animation;

import app.action.GroupAction;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.component.Component;
import game.FactionMetas2;
import game.TimeUtils;
import app.ui.graphic.ImageNode;
import timing.TimeScaling;

import loader.NativeLoader;

/**
 * Plays one clip at a time, with an optional start delay, a time scale and chained transitions.
 */
public class AnimationState extends Component<AnimationState> {

    static {
        NativeLoader.load();
    }

    public boolean playing;

    public GroupAction clip;

    public ImageNode image;

    public float time;

    public ClipTransitions transitions;
    public Task completion;
    public boolean removeWhenDone;

    public float weight = 1;
    public float delay;
    public float delayRemaining;

    public float timeScale = 1;
    public TimeScaling.TimeScaleMode timeScaleSource;


    @Override
    public void update() {
        if (!playing) {
            return;
        }
        advanceTime(getFrameDelta());
    }

    /**
     * A pending delay absorbs the scaled time first. That frame never advances time, even when
     * delta exceeds the remaining delay.
     */
    public void advanceTime(float delta) {
        if (delayRemaining > 0) {
            delayRemaining -= delta * timeScale;
            return;
        }
        time += delta * timeScale;

        // Clamps before applying, so the clip is never sampled past its duration.
        if (time >  clip.duration) {
            time = clip.duration;
        }
        applyTime(time);

        // Uses >=, so landing exactly on duration also ends the clip.
        clampTime();
    }

    public final void clampTime() {
        if (time >= clip.duration) {
            time = clip.duration;
            onTimeEnd();
        }
    }

    /**
     * A looping clip starts again, including its delay. Otherwise the next transition or the
     * completion task runs.
     */
    public final void onTimeEnd() {
        if (clip.looping) {
            restartLoop();
        }
        else {
            advanceOrFinish();
        }
    }

    /**
     * Completion runs first. Removal happens only when removeWhenDone is set.
     */
    public final void finish() {
        if (completion != null) {
            completion.execute();
        }
        if (removeWhenDone) {
            remove();
        }
    }

    /**
     * Clears playing first, and rewind sets it again when a next clip exists. rewind keeps
     * delayRemaining and does not apply time 0.
     */
    public void advanceOrFinish() {
        playing = false;
        if (transitions == null) {
            finish();
            return;
        }

        GroupAction next = transitions.nextClip(clip);
        if (next != null) {
            clip = next;
            rewind();
        }
        else {
            finish();
        }
    }

    public AnimationState restart() {
        reset();
        playing = true;
        return this;
    }

    /**
     * Unlike reset, this skips the delay and ignores transitions.
     */
    public AnimationState play(GroupAction clip) {
        this.clip = clip;
        playing = true;
        time = 0.0f;
        delayRemaining = 0;
        applyTime(0);
        return this;
    }

    /**
     * sets `playing` to true, rewinds to start, sets delay remaining from `delay`
     */
    public AnimationState reset() {
        playing = true;
        if (transitions != null) {
            clip = transitions.startClip;
        }
        time = 0.0f;
        delayRemaining = delay;
        applyTime(0);
        return this;
    }

    public AnimationState rewind() {
        playing = true;
        time = 0.0f;
        return this;
    }

    public AnimationState restartLoop() {
        playing = true;
        time = 0.0f;
        delayRemaining = delay;
        applyTime(0);
        return this;
    }

    /**
     * clip must be set, because applyUpdate is called on it directly.
     */
    public void applyTime(float t) {
        clip.applyUpdate(this, t);
    }

    /**
     * A null clip is reported but still stored.
     */
    public AnimationState setClip(GroupAction clip) {
        if (clip == null) {
            TimeUtils.log(FactionMetas2.messagePrefix + "AnimationClip null!");
        }

        this.clip = clip;
        return this;
    }

    /**
     * Also switches to the start clip, so transitions must be non-null.
     */
    public AnimationState setTransitions(ClipTransitions transitions) {
        this.transitions = transitions;
        this.clip = transitions.startClip;
        return this;
    }

    public AnimationState useGlobalTimeScale() {
        timeScaleSource = TimeScaling.TimeScaleMode.overrideTimeScale;
        return this;
    }

    public Task createStarter(GroupAction clip) {
        return new Task() {
            @Override
            public void execute() {
                play(clip);
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        };
    }

    /**
     * Also resets delayRemaining, so the new delay applies to the current wait.
     */
    public AnimationState setDelay(float delay) {
        this.delay = delay;
        delayRemaining = delay;
        return this;
    }

    public AnimationState setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public AnimationState setTimeScale(float scale) {
        timeScale = scale;
        return this;
    }

    /**
     * Setters for clip executors: they place, turn and scale the owner node's object, so the
     * node's images and labels follow.
     */
    public AnimationState setX(float x) {
        owner.getValue().setX(x);
        return this;
    }

    public AnimationState setY(float y) {
        owner.getValue().setY(y);
        return this;
    }

    public AnimationState setRotation(float degrees) {
        owner.getValue().setRotation(degrees);
        return this;
    }

    public AnimationState setScaleX(float scaleX) {
        owner.getValue().setScaleX(scaleX);
        return this;
    }

    public AnimationState setScaleY(float scaleY) {
        owner.getValue().setScaleY(scaleY);
        return this;
    }

    /**
     * For the curve setters (PropertySetters): setScale scales the owner node evenly (like the
     * setters above, so a node without an image of its own, e.g. the popup's cat, sways with its
     * children), setImageAlpha sets the image's alpha. The values are absolute, not steps.
     */
    public AnimationState setScale(float scale) {
        owner.getValue().setScale(scale);
        return this;
    }

    public AnimationState setImageAlpha(float alpha) {
        requireImage().setColorAlpha(alpha);
        return this;
    }

    /**
     * The image the clip animates: image when it is set, otherwise the first image on the owner
     * node, which is then kept in image.
     */
    public ImageNode requireImage() {
        if (image == null) {
            image = owner.getFirstImage();
        }
        return image;
    }

    /**
     * Frame delta for timeScaleSource. timeScale is multiplied in later in advanceTime.
     */
    public final float getFrameDelta() {
        return TimeUtils.getDelta(timeScaleSource);
    }
}
