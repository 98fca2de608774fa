/*
 * Wraps a Task in a Runnable whose run() calls the task's execute().
 */
package app.callbacks;

public final class RunnableFactory {
    public static Runnable toRunnable(Task task) {
        return () ->
                task.execute();
    }
}
