package game;

import com.badlogic.gdx.graphics.Color;

import app.base.NumberFormatter;

/**
 * Colours of the level-end reward effects.
 */
public class GameStyles {
    /** The dark overlay behind a reward (drawn at alpha 0.8 to 0.85). */
    public static final Color baseColor = new Color(0f, 0f, 0f, 1f);
    /** The coins image and the "+N" text over the overlay. */
    public static final Color rewardColor = new Color(1f, 1f, 1f, 1f);
    /** The coin count text on variant 2 (variants 0 and 1 use GameConfig.warmColor). */
    public static final Color coinColor = Color.valueOf("ffd54a");
    public static final NumberFormatter numberFormat = Styles.numberFormat;
}
