/*
 * Three-argument callback whose createTask binds all three arguments into a Task through
 * TripleTasks.
 */
package app.callbacks;

public interface TripleAction<T1,T2,T3> {
    void accept(T1 arg1, T2 arg2, T3 arg3);

    default Task createTask(T1 argument1, T2 argument2, T3 argument3) {
        return TripleTasks.createTask(this, argument1, argument2, argument3);
    }
}
