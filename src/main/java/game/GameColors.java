package game;

import com.badlogic.gdx.graphics.Color;

/**
 * Debug colours of an ad unit's load state.
 */
public class GameColors {
    public static final Color LOADING_COLOR = new Color(1f, 1f, 0f, 1f);
    public static final Color LOADED_COLOR = new Color(0f, 1f, 0f, 1f);
    public static final Color FAILED_COLOR = new Color(1f, 0f, 0f, 1f);
}
