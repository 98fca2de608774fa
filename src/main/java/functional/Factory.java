package functional;

/**
 * Creates a new instance each time it is called; serializers use it for defaults and for every
 * read.
 */
public interface Factory<T> {
    T create();
}
