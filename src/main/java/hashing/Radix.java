package hashing;

/**
 * Writes a number in a radix, such as 10 for decimal.
 */
public class Radix {

    public static String format(long value, int radix) {
        return Long.toString(value, radix);
    }
}
