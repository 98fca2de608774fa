package app.ui.support;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollAxes {
    public int nonTouchAxes;
    public int touchAxes;

    public NestedScrollAxes(ViewGroup viewGroup) {
    }

    public int getAxes() {
        return this.touchAxes | this.nonTouchAxes;
    }

    /**
     * Type 1 sets the non-touch axes. Every other type, not only 0, sets the touch axes.
     */
    public void onAccept(View view, View view2, int i, int i2) {
        if (i2 == 1) {
            this.nonTouchAxes = i;
        } else {
            this.touchAxes = i;
        }
    }

    public void onStop(View view, int i) {
        if (i == 1) {
            this.nonTouchAxes = 0;
        } else {
            this.touchAxes = 0;
        }
    }
}
