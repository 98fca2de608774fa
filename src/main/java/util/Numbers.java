/*
 * Formats whole numbers as text for display.
 */
package util;

public final class Numbers {
    private Numbers() {
    }

    /**
     * Whole number with its thousands grouped by commas: 1234567 gives "1,234,567", -1000 gives
     * "-1,000".
     */
    public static String format(long value) {
        String digits = Long.toString(value);
        // A leading minus sign is copied first and kept out of the digit count.
        int start = digits.startsWith("-") ? 1 : 0;
        StringBuilder sb = new StringBuilder(digits.substring(0, start));
        for (int i = start; i < digits.length(); i++) {
            sb.append(digits.charAt(i));
            // left counts the digits still to come; a comma follows whenever it is a nonzero
            // multiple of three, so 1234 gives "1," then "234".
            int left = digits.length() - 1 - i;
            if (left > 0 && left % 3 == 0)
                sb.append(',');
        }
        return sb.toString();
    }
}
