package game;

import com.badlogic.gdx.graphics.Color;

import app.base.NumberFormatter;

/**
 * Number format and the grey of locked buttons on the selection screens.
 */
public class UiStyle {
    public static final NumberFormatter numberFormat = Styles.numberFormat;
    public static final Color lockedColor = new Color(0.5f, 0.5f, 0.5f, 1f);
}
