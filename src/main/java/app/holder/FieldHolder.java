package app.holder;

/**
 * A mutable slot for one value, so a callback can hand back the node it builds (or a counter can
 * change inside an anonymous class).
 */
public class FieldHolder<T> {
    public T value;

    public FieldHolder(T value) {
        this.value = value;
    }
}
