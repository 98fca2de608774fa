package ordering;

import java.util.Comparator;

/**
 * A Comparator with a readable test on top, so it can also be passed to FluentList.sort.
 */
public abstract class Ordering<T> implements Comparator<T> {

    /**
     * True when a sorts strictly before b.
     */
    public boolean isLess(T a, T b) {
        return compare(a, b) < 0;
    }
}
