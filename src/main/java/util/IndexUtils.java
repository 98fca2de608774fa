package util;

public final class IndexUtils {
    private IndexUtils() {
    }

    /**
     * Wraps index into 0..count-1, so an index past the end starts over from the first item:
     * indexFor(5, 3) gives 2, indexFor(-1, 3) gives 2.
     */
    public static int indexFor(int index, int count) {
        int i = index % count;
        return i < 0 ? i + count : i;
    }
}
