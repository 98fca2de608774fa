/*
 * Keeps nested-scroll axes separately for type 1 and for every other type. getAxes ORs the two,
 * and onStop clears only the type that stopped.
 */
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

    public void onAccept(View child, View target, int axes, int type) {
        if (type == 1) {
            this.nonTouchAxes = axes;
        } else {
            this.touchAxes = axes;
        }
    }

    public void onStop(View target, int type) {
        if (type == 1) {
            this.nonTouchAxes = 0;
        } else {
            this.touchAxes = 0;
        }
    }
}
