package app.callbacks;

/**
 * Consumes one argument, either directly or bound into a Task or Runnable.
 */
public interface Action<T> {
	void accept(T argument);
	Task toTask(T argument);
	Runnable toRunnable(T argument);
}
