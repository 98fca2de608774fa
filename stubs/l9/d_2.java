package l9;

/**
 * Stand-in for the Tasks API's {@code OnCompleteListener<TResult>}
 * (com.google.android.gms.tasks.OnCompleteListener, ProGuard name l9.d_2; {@code a} is
 * onComplete).
 */
public interface d_2<T> {
    void a(i_2<T> task);
}
