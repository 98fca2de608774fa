package app.callbacks;

/**
 * Action and its three arguments are fixed at construction; every execute() passes the same arguments.
 */
public final class BoundTripleTask implements Task {
    public final TripleAction action;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    public BoundTripleTask(TripleAction action, Object argument1, Object argument2, Object argument3) {
        this.action = action;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void execute() {
        TripleTasks.invoke(this.action, argument1, argument2, argument3);
    }
}
