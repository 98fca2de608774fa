package app.ui.support;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

/**
 * Keeps one nested-scrolling parent per type: 0 is touch and 1 is non-touch. Any other type has no
 * parent.
 */
public class NestedScrollingChildHelper {
    public boolean nestedScrollingEnabled;
    public ViewParent nonTouchParent;
    public ViewParent touchParent;
    public int[] tempOffset;
    public final View view;

    public NestedScrollingChildHelper(View view2) {
        this.view = view2;
    }

    /**
     * Flings always go to the type 0 (touch) parent.
     */
    public boolean dispatchNestedFling(float f, float f2, boolean z) {
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(0);
            if (parentForType != null) {
                return ViewParentCompat.onNestedFling(parentForType, this.view, f, f2, z);
            }
            return false;
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float f, float f2) {
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(0);
            if (parentForType != null) {
                return ViewParentCompat.onNestedPreFling(parentForType, this.view, f, f2);
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true only if the parent consumed some of dx or dy. The offset array receives how far
     * the view moved in the window during the call. For example, a view at y 100 that ends at y 80
     * gets -20.
     */
    public boolean dispatchNestedPreScroll(int i, int i2, int[] iArr, int[] iArr2, int i3) {
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(i3);
            if (parentForType == null) {
                return false;
            }
            // Zero deltas skip the parent entirely and only clear the offset.
            if (i != 0 || i2 != 0) {
                int[] iArr4 = iArr;
                int i4 = 0;
                int i5 = 0;
                if (iArr2 != null) {
                    this.view.getLocationInWindow(iArr2);
                    i4 = iArr2[0];
                    i5 = iArr2[1];
                }
                if (iArr != null) {
                    iArr4 = iArr;
                } else {
                    // With no consumed array supplied, a shared scratch array is used. The next
                    // dispatch overwrites its values.
                    int[] ensureTempOffset = ensureTempOffset();
                    iArr4 = ensureTempOffset;
                    ensureTempOffset[0] = 0;
                    ensureTempOffset[1] = 0;
                }
                iArr4[0] = 0;
                iArr4[1] = 0;
                ViewParentCompat.onNestedPreScroll(parentForType, this.view, i, i2, iArr4, i3);
                if (iArr2 != null) {
                    this.view.getLocationInWindow(iArr2);
                    iArr2[0] = iArr2[0] - i4;
                    iArr2[1] = iArr2[1] - i5;
                }
                return (iArr4[0] == 0 && iArr4[1] == 0) ? false : true;
            } else if (iArr2 != null) {
                iArr2[0] = 0;
                iArr2[1] = 0;
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true whenever the scroll was passed to a parent, even if nothing was consumed.
     */
    public final boolean dispatchNestedScroll(int i, int i2, int i3, int i4, int[] iArr, int i5, int[] iArr2) {
        int i6;
        int i7;
        if (isNestedScrollingEnabled()) {
            ViewParent parentForType = getParentForType(i5);
            if (parentForType == null) {
                return false;
            }
            if (i != 0 || i2 != 0 || i3 != 0 || i4 != 0) {
                if (iArr != null) {
                    this.view.getLocationInWindow(iArr);
                    i6 = iArr[0];
                    i7 = iArr[1];
                } else {
                    i6 = 0;
                    i7 = 0;
                }
                if (iArr2 == null) {
                    int[] ensureTempOffset = ensureTempOffset();
                    iArr2 = ensureTempOffset;
                    ensureTempOffset[0] = 0;
                    iArr2[1] = 0;
                }
                ViewParentCompat.onNestedScroll(parentForType, this.view, i, i2, i3, i4, i5, iArr2);
                if (iArr != null) {
                    this.view.getLocationInWindow(iArr);
                    iArr[0] = iArr[0] - i6;
                    iArr[1] = iArr[1] - i7;
                    return true;
                }
                return true;
            } else if (iArr != null) {
                iArr[0] = 0;
                iArr[1] = 0;
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    public final ViewParent getParentForType(int i) {
        if (i != 0) {
            if (i != 1) {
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
     * If scrolling is currently enabled, the scroll in progress is stopped first, even when z is
     * true again.
     */
    public void setNestedScrollingEnabled(boolean z) {
        if (this.nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(this.view);
        }
        this.nestedScrollingEnabled = z;
    }

    public final void setParentForType(int i, ViewParent viewParent) {
        if (i == 0) {
            this.touchParent = viewParent;
        } else if (i != 1) {
        } else {
            this.nonTouchParent = viewParent;
        }
    }

    /**
     * An existing parent for type i2 makes this return true without searching again.
     */
    public boolean startNestedScroll(int i, int i2) {
        if (hasNestedScrollingParent(i2)) {
            return true;
        }
        if (isNestedScrollingEnabled()) {
            View view2 = this.view;
            ViewParent parent = view2.getParent();
            View view3 = this.view;
            // Walks up the ancestors. view2 stays the direct View child on the path, and a
            // non-View parent keeps the previous child.
            while (parent != null) {
                if (ViewParentCompat.onStartNestedScroll(parent, view2, view3, i, i2)) {
                    setParentForType(i2, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, view2, view3, i, i2);
                    return true;
                }
                if (parent instanceof View) {
                    view2 = (View) parent;
                }
                parent = parent.getParent();
            }
            return false;
        }
        return false;
    }

    /**
     * The stop is sent only if a parent exists, and that parent is then cleared.
     */
    public void stopNestedScrollForType(int i) {
        ViewParent parentForType = getParentForType(i);
        if (parentForType != null) {
            ViewParentCompat.onStopNestedScroll(parentForType, this.view, i);
            setParentForType(i, null);
        }
    }

    /**
     * The result of dispatchNestedScroll is discarded here.
     */
    public void dispatchNestedScrollWithOffset(int i, int i2, int i3, int i4, int[] iArr, int i5, int[] iArr2) {
        dispatchNestedScroll(i, i2, i3, i4, iArr, i5, iArr2);
    }

    /**
     * Always dispatches as type 0 with no consumed array.
     */
    public boolean dispatchNestedScrollNoOffset(int i, int i2, int i3, int i4, int[] iArr) {
        return dispatchNestedScroll(i, i2, i3, i4, iArr, 0, null);
    }

    public boolean hasNestedScrollingParent(int i) {
        return getParentForType(i) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollingEnabled;
    }
}
