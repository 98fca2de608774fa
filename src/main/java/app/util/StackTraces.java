package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a throwable's stack trace into text, for messages that have to carry it.
 */
public final class StackTraces {

    private StackTraces() {
    }

    public static String format(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
