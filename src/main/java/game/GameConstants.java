package game;

import com.badlogic.gdx.graphics.Color;

import app.base.NumberFormatter;
import app.tween.curve.CurveLibrary;

/**
 * Shared values of the main menu: its keyed clips, number format and colours.
 */
public class GameConstants {
    public static final CurveLibrary curves = new CurveLibrary();
    public static final NumberFormatter numberFormat = Styles.numberFormat;
    /** Drawn at alpha 0.137 under the tree. */
    public static final Color treeShadowColor = new Color(0f, 0f, 0f, 1f);
    public static final Color defaultCoinColor = GameStyles.coinColor;
}
