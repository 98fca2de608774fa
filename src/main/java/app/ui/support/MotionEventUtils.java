package app.ui.support;

import android.view.MotionEvent;

public final class MotionEventUtils {
    /**
     * True only when every bit of i is set in the source. An i of 0 always yields true.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int i) {
        return (motionEvent.getSource() & i) == i;
    }
}
