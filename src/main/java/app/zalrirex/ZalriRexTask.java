package app.zalrirex;

import loader.NativeLoader;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;

/**
 * Base class for tasks run by a {@link ZalriRexLoader} within its
 * per-frame time budget.
 */
public abstract class ZalriRexTask<TTask extends ZalriRexTask>
        extends GameConfig
{
    /**
     * Tasks signal completion only through isDone. Subclasses must check listeners for null before
     * running them.
     */
    static
    {
        NativeLoader.init();
    }

    /** Set by the task when it has fully completed its work. */
    public boolean isDone;
    /** Optional listeners triggered on completion. */
    public FluentList<Task> listeners;

    /**
     * Runs the task's work for this frame. Sets {@code isDone}
     * to {@code true} once the task has finished.
     *
     * @param runAt nanoTime timestamp when running started
     */
    public abstract void update(long runAt);
}
