package func;

/**
 * Maps one value to another; FluentList uses it for map, filter (a Boolean result) and
 * joinToString.
 */
public interface Mapper<T, R> {
    R apply(T value);
}
