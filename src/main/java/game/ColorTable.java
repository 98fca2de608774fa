package game;

import com.badlogic.gdx.graphics.Color;

/**
 * Tints of the editor's tiles by layer, and of the loading spinner.
 */
public class ColorTable {
    public static final Color ACTIVE = new Color(1f, 1f, 1f, 1f);
    public static final Color INACTIVE = new Color(0.4f, 0.4f, 0.4f, 1f);
    /** Layers below the current one, by distance: the next one, then odd and even ones. */
    public static final Color LAYER_NEAR = new Color(0.8f, 0.8f, 1f, 1f);
    public static final Color LAYER_ODD = new Color(0.6f, 0.6f, 0.8f, 1f);
    public static final Color LAYER_EVEN = new Color(0.7f, 0.7f, 0.7f, 1f);
    public static final Color SPINNER = new Color(1f, 1f, 1f, 1f);
}
