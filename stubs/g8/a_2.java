package g8;

/**
 * Stand-in for Play Games' {@code AnnotatedData<T>} (com.google.android.gms.games.AnnotatedData,
 * ProGuard name g8.a_2): {@code a()} is get().
 */
public class a_2<T> {

    private final T data;

    public a_2(T data) {
        this.data = data;
    }

    public T a() {
        return data;
    }
}
