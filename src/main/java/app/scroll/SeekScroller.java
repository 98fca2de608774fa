package app.scroll;

import loader.NativeLoader;
import app.callbacks.Action;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import com.badlogic.gdx.math.MathUtils;
import app.ui.base.BaseScroller;
import app.ui.graphic.ImageNode;

/**
 * Drag slider. While the handle is held, each update turns the pointer x into a 0..1 progress and
 * moves the content to match.
 */
public class SeekScroller<TScroller extends SeekScroller<TScroller>> extends BaseScroller<TScroller> {
    static {
        NativeLoader.load();
    }

    public float progress;
    public boolean active;
    public Action<Float> progressListener;
    public Action<Float> settleListener;
    public Task endAction;
    public Task doneAction;
    public ImageNode secondaryContent;
    public ImageNode content;
    public float margin = 30;

    @Override
    public void onUpdate() {
        if (active) {
            // Clamp runs before apply, so the content position and the listener both get the same
            // value in 0..1.
            readProgress();
            applyProgress(progress);
            if (progressListener != null)
                progressListener.accept(progress);

            if (endAction != null)
                endAction.execute();
        }
    }

    // Maps the pointer position inside the track (minus the margins) to 0..1.
    public final void readProgress() {
        // The track is the frame width minus a margin on each side. For width 200 and margin 30 it
        // spans -70..70.
        this.progress = MathUtils.map(-getFrame().getWidth() / 2.0F + margin,
                getFrame().getWidth() / 2.0F - margin,
                0, 1, getPointer().x);

        // The pointer can be dragged past either end of the track, so the value is pinned to 0..1.
        if (progress > 1) {
            this.progress = 1;
        }
        if (progress < 0) {
            this.progress = 0;
        }
    }

    public TScroller bind(String content, String secondaryContent, Action<Float> progressListener, Action<Float> settleListener) {
        this.progressListener = progressListener;
        this.settleListener = settleListener;
        // The secondary node is optional. The main content is always looked up, because
        // applyProgress dereferences it.
        if (secondaryContent != null)
            this.secondaryContent = addPart(secondaryContent);
        this.content = addPart(content);
        getHandle().onPress = new Task() {
            @Override
            public void execute() {
                active = true;
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        };
        // Release reports the progress from the last update and does not read the pointer again.
        // The order is progress listener, end action, settle listener, done action.
        getHandle().onRelease = new Task() {
            @Override
            public void execute() {
                active = false;
                if (SeekScroller.this.progressListener != null)
                    SeekScroller.this.progressListener.accept(progress);
                if (endAction != null)
                    endAction.execute();
                if (SeekScroller.this.settleListener != null)
                    SeekScroller.this.settleListener.accept(progress);
                if (doneAction != null)
                    doneAction.execute();
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        };
        // This unchecked cast holds only when a subclass passes itself as TScroller.
        return (TScroller) this;
    }

    public final void applyProgress(float newProgress) {
        // This is the inverse of readProgress: 0 puts the content at the left track edge and 1 at
        // the right. The handle's node moves, so the handle's own scale (setHandleScale) leaves its
        // travel in the frame's units.
        content.owner.setX(MathUtils.map(0, 1, -getFrame().getWidth() / 2.0F + margin, getFrame().getWidth() / 2.0F - margin, newProgress));
        if (secondaryContent != null)
            secondaryContent.setCropRight(newProgress);
    }

    /**
     * This only moves the visuals. The progress field keeps its value until the next drag.
     */
    public TScroller setProgress(float newProgress) {
        applyProgress(newProgress);
        return (TScroller) this;
    }

    /**
     * Places the bar's middle x right of its parent's centre and y below the parent's top edge.
     */
    public TScroller placeFromTop(float x, float y) {
        owner.setPositionFromTop(x, y);
        return (TScroller) this;
    }

    /**
     * Places the bar centred across its parent, its middle y below the parent's top edge.
     */
    public TScroller placeFromTop(float y) {
        owner.setPositionFromTop(0.0F, y);
        return (TScroller) this;
    }

    /**
     * Scales the slider's node: the bar and its handle.
     */
    public TScroller setScale(float scale) {
        owner.setScale(scale);
        return (TScroller) this;
    }

    /**
     * Sets the scale the handle is drawn at.
     */
    public TScroller setHandleScale(float scale) {
        content.owner.setScale(scale);
        return (TScroller) this;
    }
}
