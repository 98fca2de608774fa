package app.ui.support;

import android.view.MotionEvent;

public final class MotionEventUtils {
    /**
     * True only when every bit of source is set in the event's source. A source of 0 always
     * yields true.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int source) {
        return (motionEvent.getSource() & source) == source;
    }
}
