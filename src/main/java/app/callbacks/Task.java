/*
 * Callback run by execute(); by default asRunnable() wraps it through RunnableFactory.
 */
package app.callbacks;

public interface Task {
    void execute();

    default Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
    }
}
