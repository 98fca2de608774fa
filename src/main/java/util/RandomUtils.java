package util;

import com.badlogic.gdx.math.MathUtils;

public final class RandomUtils {
    private RandomUtils() {
    }

    /**
     * A random int from min (included) to max (excluded), so between(0, size) is a valid index.
     */
    public static int between(int min, int max) {
        return MathUtils.random(min, max - 1);
    }

    /**
     * A random float from 0 (included) to 1 (excluded).
     */
    public static float nextFloat() {
        return MathUtils.random();
    }

    /**
     * A random float from min to max.
     */
    public static float between(float min, float max) {
        return MathUtils.random(min, max);
    }

    /**
     * True with the given probability (0 to 1).
     */
    public static boolean chance(float probability) {
        return MathUtils.random() < probability;
    }
}
