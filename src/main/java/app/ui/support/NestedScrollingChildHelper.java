/*
 * Relays nested-scroll events from one view to the ancestor that accepted them, keeping one parent
 * for touch scrolls (type 0) and one for non-touch scrolls (type 1). startNestedScroll finds and
 * records that parent. The dispatch methods forward pre-scroll, scroll and fling deltas to it
 * through ViewParentCompat, and stopNestedScrollForType notifies it and then forgets it. Every
 * dispatch does nothing and returns false unless scrolling is enabled and a parent is recorded for
 * the type, so startNestedScroll must succeed first.
 */
package app.ui.support;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

public class NestedScrollingChildHelper {
    public boolean nestedScrollingEnabled;
    public ViewParent nonTouchParent;
    public ViewParent touchParent;
    /**
     * Scratch array used when a caller passes no consumed array; ensureTempOffset creates it on
     * first use, and both scroll dispatches share it.
     */
    public int[] tempOffset;
    public final View view;

    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    /**
     * Flings always go to the touch parent (type 0); the result is the parent's answer, or false
     * when scrolling is disabled or no touch parent is recorded.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(0);
            if (parentForType != null) {
                return ViewParentCompat.onNestedFling(parentForType, this.view, velocityX, velocityY, consumed);
            }
            return false;
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(0);
            if (parentForType != null) {
                return ViewParentCompat.onNestedPreFling(parentForType, this.view, velocityX, velocityY);
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true only when the parent consumed part of dx or dy. If offsetInWindow is given, it
     * receives how far the view moved in its window while the parent handled the scroll: the
     * location is read before and after, then subtracted, so a window y of 300 then 280 gives -20.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(type);
            if (parentForType == null) {
                return false;
            }
            // A zero delta skips the parent entirely, and offsetInWindow is zeroed so the caller
            // does not read a stale offset.
            if (dx != 0 || dy != 0) {
                int[] consumedOut = consumed;
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                if (consumed != null) {
                    consumedOut = consumed;
                } else {
                    // Without a caller array the parent writes into the shared scratch array, and
                    // the next dispatch overwrites those values.
                    int[] temp = ensureTempOffset();
                    consumedOut = temp;
                    temp[0] = 0;
                    temp[1] = 0;
                }
                // Zeroed even when the caller passed its own array, so leftover values cannot
                // count as the parent's consumption.
                consumedOut[0] = 0;
                consumedOut[1] = 0;
                ViewParentCompat.onNestedPreScroll(parentForType, this.view, dx, dy, consumedOut, type);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                }
                return (consumedOut[0] == 0 && consumedOut[1] == 0) ? false : true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike the pre-scroll dispatch, this returns true whenever a parent received the call,
     * whatever it consumed. A null consumed is replaced by the scratch array.
     */
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        int startX;
        int startY;
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(type);
            if (parentForType == null) {
                return false;
            }
            // When all four deltas are zero, nothing is forwarded and the result is false.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = 0;
                    startY = 0;
                }
                if (consumed == null) {
                    int[] temp = ensureTempOffset();
                    consumed = temp;
                    temp[0] = 0;
                    consumed[1] = 0;
                }
                ViewParentCompat.onNestedScroll(parentForType, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                    return true;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Type 0 maps to the touch parent and 1 to the non-touch parent; any other type has no parent,
     * so dispatches for it return false.
     */
    public final ViewParent getParentForType(int type) {
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            return this.nonTouchParent;
        }
        return this.touchParent;
    }

    public final int[] ensureTempOffset() {
        if (this.tempOffset == null) {
            this.tempOffset = new int[2];
        }
        return this.tempOffset;
    }

    /**
     * If scrolling is currently enabled, the scroll in progress is stopped first, even when enabled
     * is true again.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        if (this.nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(this.view);
        }
        this.nestedScrollingEnabled = enabled;
    }

    /**
     * Any type other than 0 or 1 is ignored.
     */
    public final void setParentForType(int type, ViewParent viewParent) {
        if (type == 0) {
            this.touchParent = viewParent;
        } else if (type != 1) {
        } else {
            this.nonTouchParent = viewParent;
        }
    }

    /**
     * An existing parent for type makes this return true without searching again.
     */
    public boolean startNestedScroll(int axes, int type) {
        if (hasNestedScrollingParent(type)) {
            return true;
        }
        if (isNestedScrollingEnabled()) {
            View child = this.view;
            ViewParent parent = child.getParent();
            View target = this.view;
            // Walks up the ancestors. child stays the direct View child on the path, and a
            // non-View parent keeps the previous child.
            while (parent != null) {
                // The first ancestor that accepts becomes the parent for type and is told of the
                // acceptance at once; ancestors further up are not asked.
                if (ViewParentCompat.onStartNestedScroll(parent, child, target, axes, type)) {
                    setParentForType(type, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, child, target, axes, type);
                    return true;
                }
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
            // No ancestor accepted, so nothing is recorded and dispatches for this type keep
            // returning false.
            return false;
        }
        return false;
    }

    /**
     * With no parent recorded for type this does nothing. Otherwise the parent is notified and
     * then forgotten, so the next startNestedScroll searches again.
     */
    public void stopNestedScrollForType(int type) {
        ViewParent parentForType = getParentForType(type);
        if (parentForType != null) {
            ViewParentCompat.onStopNestedScroll(parentForType, this.view, type);
            setParentForType(type, null);
        }
    }

    /**
     * The boolean result of dispatchNestedScroll is dropped.
     */
    public void dispatchNestedScrollWithOffset(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    /**
     * Uses the touch type and no consumed array, so the parent writes into the scratch array.
     */
    public boolean dispatchNestedScrollNoOffset(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    public boolean hasNestedScrollingParent(int type) {
        return getParentForType(type) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollingEnabled;
    }
}
