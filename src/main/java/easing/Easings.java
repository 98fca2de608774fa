/*
 * Applies an optional easing to a progress value; a null easing returns the value unchanged, like
 * linear.
 */
package easing;

import loader.NativeLoader;

public abstract class Easings {

    static {
        NativeLoader.load();
    }

    public static float interpolate(float v, Easing easing) {
        if (easing == null) {
            return v;
        }
        return easing.apply(v);
    }
}
