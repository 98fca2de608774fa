package l9;

/**
 * Stand-in for the Tasks API's {@code OnSuccessListener<TResult>}
 * (com.google.android.gms.tasks.OnSuccessListener, ProGuard name l9.f_2).
 */
public interface f_2<T> {
    void onSuccess(T result);
}
