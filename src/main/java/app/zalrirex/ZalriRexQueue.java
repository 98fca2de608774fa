package app.zalrirex;

import loader.NativeLoader;
import app.collect.FluentList;
import game.TimeUtils;

/**
 * An ordered queue of {@link ZalriRexTask} items. Processes one
 * task at a time. When the current task finishes, moves to the
 * next. Triggers {@link #listeners} when every task in the queue
 * has completed.
 */
public class ZalriRexQueue extends ZalriRexTask<ZalriRexQueue>
{
    static
    {
        NativeLoader.init();
    }

    public FluentList<ZalriRexTask> tasks;
    public int currentIndex;

    public ZalriRexQueue()
    {
        tasks = new FluentList<>();
        currentIndex = 0;
    }

    @Override
    public void update(long startTime)
    {
        // Once complete, the queue does nothing until addTask reopens it.
        if (isDone) return;

        // The loop exits only when the budget is spent or every task is done. A task that never
        // finishes is fed until the budget runs out on each tick.
        while (true)
        {
            // Budget runs out? Yield.
            if (TimeUtils.secondsSince(startTime) > 0.2f)
            {
                return;
            }

            // All tasks done? Finish.
            if (currentIndex == tasks.size())
            {
                complete();
                return;
            }

            var task = tasks.get(currentIndex);

            // Current task not yet finished? Feed it.
            if (!task.isDone)
            {
                // Every task gets the same start time, so all tasks share one frame budget.
                task.update(startTime);

                // If the task just finished, advance to the next one.
                if (task.isDone)
                {
                    currentIndex++;

                    if (currentIndex == tasks.size())
                    {
                        complete();
                        return;
                    }
                }
            }
            else
            {
                // A task already done when it comes up (a finished one added again) is passed over.
                currentIndex++;
            }
        }
    }

    /**
     * Adds a task to the end of the queue.
     */
    public void addTask(ZalriRexTask task)
    {
        tasks.add(task);
        // currentIndex is not reset, so only tasks added after the last completion run.
        isDone = false;
    }

    /**
     * Marks the queue as fully completed and triggers all
     * {@link #listeners}.
     */
    public final void complete()
    {
        if (listeners != null)
        {
            for (var listener : listeners)
            {
                listener.execute();
            }
        }

        // Listeners run before isDone is set.
        isDone = true;
    }
}
