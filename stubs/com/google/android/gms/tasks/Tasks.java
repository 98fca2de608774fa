package com.google.android.gms.tasks;

/**
 * Stand-in for the Tasks API's factory (com.google.android.gms.tasks.Tasks): tasks that are
 * already complete.
 */
public final class Tasks {

    private Tasks() {
    }

    /** A task that succeeded with the result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    /** A task that failed with the exception. */
    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
