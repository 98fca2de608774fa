/*
 * Static helpers that bind a TripleAction to three arguments as a BoundTripleTask, or invoke it
 * directly with them.
 */
package app.callbacks;

public final class TripleTasks<T1, T2, T3> {
	public static Task createTask(TripleAction action, Object t1, Object t2, Object t3) {
		return new BoundTripleTask(action, t1, t2, t3);
	}

	public static void invoke(TripleAction action, Object t1, Object t2, Object t3) {
		action.accept(t1, t2, t3);
	}
}
