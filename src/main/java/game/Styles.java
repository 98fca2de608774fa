package game;

import com.badlogic.gdx.graphics.Color;

import app.base.NumberFormatter;

/**
 * Text colours and number format of the popups.
 */
public class Styles {
    public static final Color white = new Color(1f, 1f, 1f, 1f);
    public static final Color labelColor = Palette.labelColor;
    public static final NumberFormatter numberFormat = new NumberFormatter();
}
