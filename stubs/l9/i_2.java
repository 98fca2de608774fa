package l9;

import android.app.Activity;

/**
 * Stand-in for the Google Play services Tasks API's {@code Task<TResult>}
 * (com.google.android.gms.tasks.Task, ProGuard name l9.i_2), which no registry serves. The other
 * stand-ins answer at once, so every task here is already complete: listeners run as they are
 * added, on the caller's thread.
 */
public final class i_2<T> {

    private final T result;
    private final Exception exception;

    private i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that succeeded with the result (as Tasks.forResult). */
    public static <T> i_2<T> forResult(T result) {
        return new i_2<>(result, null);
    }

    /** A task that failed with the exception (as Tasks.forException). */
    public static <T> i_2<T> forException(Exception exception) {
        return new i_2<>(null, exception);
    }

    /** addOnSuccessListener(OnSuccessListener): runs the listener if the task succeeded. */
    public i_2<T> g(f_2<? super T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    /** addOnCompleteListener(Activity, OnCompleteListener): runs the listener either way. */
    public i_2<T> b(Activity activity, d_2<T> listener) {
        listener.a(this);
        return this;
    }

    /** isSuccessful(). */
    public boolean q() {
        return exception == null;
    }

    /**
     * getResult(Class): the result, or the failure thrown as exceptionType when it is one (any
     * other failure is wrapped in a RuntimeException, as RuntimeExecutionException does).
     */
    public <X extends Throwable> T n(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new RuntimeException(exception);
        }
        return result;
    }
}
