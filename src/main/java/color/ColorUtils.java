package color;

import com.badlogic.gdx.graphics.Color;

/**
 * Colour helpers for tweens.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * A new colour between from (t 0) and to (t 1), channel by channel, alpha included. Neither
     * argument is changed.
     */
    public static Color lerp(Color from, Color to, float t) {
        return new Color(from).lerp(to, t);
    }
}
