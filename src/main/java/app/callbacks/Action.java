/*
 * Single-argument callback whose defaults bind an argument into a Task or Runnable through
 * ConsumerTasks.
 */
package app.callbacks;

public interface Action<T> {
	void accept(T argument);

	default Task toTask(T argument) {
		return ConsumerTasks.createTask(this, argument);
	}

	default Runnable toRunnable(T argument) {
		return ConsumerTasks.toRunnable(this, argument);
	}
}
