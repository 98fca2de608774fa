/*
 * Static helpers that bind an Action to one argument, as a BoundTask or a lambda Runnable, or call
 * it at once.
 */
package app.callbacks;

public final class ConsumerTasks<T> {
	public static Task createTask(Action action, Object argument) {
		return new BoundTask(action, argument);
	}

	public static Runnable toRunnable(Action action, Object argument) {
		return () -> action.accept(argument);
	}

	public static void invoke(Action action, Object argument) {
		action.accept(argument);
	}
}
