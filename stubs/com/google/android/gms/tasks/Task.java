package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for the Google Play services Tasks API's {@code Task<TResult>}
 * (com.google.android.gms.tasks.Task). The served library (play-services-tasks) ties a listener
 * added with an activity to that activity through the androidx fragment libraries, which this
 * build does not take in. The other stand-ins answer at once, so every task here is already
 * complete (made by Tasks.forResult or Tasks.forException): listeners run as they are added, on
 * the caller's thread.
 */
public final class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Runs the listener if the task succeeded. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    /** Runs the listener either way. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * The result, or the failure thrown as exceptionType when it is one (any other failure is
     * wrapped in a RuntimeException, as RuntimeExecutionException does).
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new RuntimeException(exception);
        }
        return result;
    }
}
