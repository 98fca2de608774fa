/*
 * Task holding an Action and its argument; execute() passes that stored argument to the action
 * through ConsumerTasks.invoke.
 */
package app.callbacks;

public final class BoundTask implements Task {
    public final Action action;
    public final Object argument;

    public BoundTask(Action action, Object argument) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final void execute() {
        ConsumerTasks.invoke(this.action, argument);
    }

    @Override
    public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
    }
}
