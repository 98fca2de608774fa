package input;

/**
 * Something that can be switched on and off; both calls return the object for chaining.
 */
public interface Switchable<T> {

    T enable();

    T disable();
}
