package util;

public final class Equality {
    private Equality() {
    }

    /**
     * Null-safe equals: two nulls are equal, a null and a value are not.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
