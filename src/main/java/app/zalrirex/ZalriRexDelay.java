package app.zalrirex;

import loader.NativeLoader;
import game.TimeUtils;

/**
 * A keep frame task that runs {@link #onTrigger()} once, completing in
 * a single update call unless the frame budget is already used up.
 */
public abstract class ZalriRexDelay extends ZalriRexTask<ZalriRexDelay>
{
    static
    {
        NativeLoader.init();
    }

    @Override
    public final void update(long runAt)
    {
        // With the budget spent, nothing runs and isDone stays false. The queue feeds this task
        // again later.
        if (TimeUtils.secondsSince(runAt) > 0.2f)
        {
            return;
        }

        onTrigger();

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

    /**
     * Called when this delay fires. Override to perform work.
     */
    public abstract void onTrigger();
}
