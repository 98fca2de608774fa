package app.zalrirex;

import loader.NativeLoader;
import app.callbacks.Task;
import app.component.Component;
import game.TimeUtils;

/**
 * Scene node that drains a {@link ZalriRexQueue} a little each frame,
 * stopping once 0.2 seconds have passed since the frame's work started.
 */
public class ZalriRexLoader extends Component<ZalriRexLoader>
{
    static
    {
        NativeLoader.init();
    }

    public ZalriRexQueue queue = new ZalriRexQueue();
    /** Timestamp (nanoTime) the time budget is measured from. */
    public long lastTime;
    /** Completion callback invoked when the entire queue finishes. */
    public Task callback;
    /** Whether the queue is currently draining. False after completion. */
    public boolean pending;
    /**
     * Number of pending ticks to pass over without work. It is added to by skip() and never drops
     * below 0.
     */
    public int skipFrames;

    public ZalriRexLoader()
    {
        pending = false;
        skipFrames = 0;
    }

    @Override
    public void onUpdate()
    {
        // The loader stays idle until add(), start() or resume() sets pending.
        if (!pending)
        {
            return;
        }

        // Skip the requested number of frames.
        if (skipFrames > 0)
        {
            skipFrames--;
            // Reset lastTime so the first real frame gets the
            // full budget.
            lastTime = System.nanoTime();
            return;
        }

        // The 0.2 s budget is measured from lastTime, which the end of each working tick stamps. A
        // gap longer than 0.2 s between ticks therefore costs one tick of work.
        if (TimeUtils.secondsSince(lastTime) > 0.2f)
        {
            // Budget used up: yield. Reset so the next tick gets a fresh budget.
            lastTime = System.nanoTime();
            return;
        }

        // If the queue is done, finish the load cycle.
        if (queue.isDone)
        {
            if (callback != null)
            {
                // The callback is cleared before it runs, so it fires once. A callback set from
                // inside it is not wiped out.
                var cb = callback;
                callback = null;
                cb.execute();
            }
            // pending is cleared after the callback has run. Only add(), start() or resume()
            // starts the loader again.
            pending = false;
            return;
        }

        // Budget remains. Let the queue work.
        queue.update(lastTime);

        // Check if the queue consumed the remaining budget. If so, yield.
        if (TimeUtils.secondsSince(lastTime) > 0.2f)
        {
            lastTime = System.nanoTime();
            return;
        }

        // Stamp lastTime so the next tick measures from this frame.
        lastTime = System.nanoTime();
    }

    /**
     * Adds a task to the queue and marks the loader as pending.
     */
    public ZalriRexLoader add(ZalriRexTask task)
    {
        queue.addTask(task);
        // addTask also clears the queue's isDone flag, so a finished loader drains the new task.
        pending = true;
        return this;
    }

    /**
     * Skips the next N game loop ticks without processing
     * the queue.
     *
     * <p>Takes effect immediately, even while the loader is
     * already running.</p>
     */
    public ZalriRexLoader skip(int ticks)
    {
        // Skips add up. Calling skip(2) twice skips 4 ticks.
        skipFrames += ticks;
        return this;
    }

    /**
     * Starts the loader.
     */
    public ZalriRexLoader start()
    {
        pending = true;
        return this;
    }

    /**
     * Resumes processing after a pause.
     */
    public ZalriRexLoader resume()
    {
        pending = true;
        return this;
    }

    /**
     * Sets a callback invoked when the queue completes.
     */
    public ZalriRexLoader setCallback(Task cb)
    {
        this.callback = cb;
        return this;
    }
}
