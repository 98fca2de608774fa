package mathutil;

/**
 * Index stepping for lists that are played round and round.
 */
public final class CyclicIndex {

    private CyclicIndex() {
    }

    /**
     * The index after index in a list of size entries; the last one wraps to 0. For example, 2 of 3
     * gives 0.
     */
    public static int next(int index, int size) {
        return (index + 1) % size;
    }
}
