/*
 * Turns numbers into text through Numbers.format; doubles are cast to long first, so 2.9 and -2.9
 * become 2 and -2.
 */
package app.base;

import loader.NativeLoader;
import util.Numbers;

public class NumberFormatter {
    static {
        NativeLoader.init();
    }

    public NumberFormatter() {
    }

    public String formatLong(long value) {
        return Numbers.format(value);
    }

    public String formatDouble(double value) {
        return formatLong((long) value);
    }
}
