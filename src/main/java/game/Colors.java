package game;

import com.badlogic.gdx.graphics.Color;

/**
 * Tints of a tile: plain, picked, and covered by another tile.
 */
public class Colors {
    public static final Color NORMAL = new Color(1f, 1f, 1f, 1f);
    public static final Color HIGHLIGHT = Color.valueOf("ffe680");
    public static final Color BLOCKED = new Color(0.5f, 0.5f, 0.5f, 1f);
    public static final Color white = new Color(1f, 1f, 1f, 1f);
}
