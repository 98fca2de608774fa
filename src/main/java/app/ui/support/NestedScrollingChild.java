/*
 * Adds typed variants of the NestedScrollingParent callbacks, where type picks the touch (0) or
 * non-touch (1) scroll, as NestedScrollingChildHelper uses it.
 */
package app.ui.support;

import android.view.View;

import androidx.core.view.NestedScrollingParent;

public interface NestedScrollingChild extends NestedScrollingParent {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);
}
