package game;

import app.base.NumberFormatter;
import com.badlogic.gdx.graphics.Color;

/**
 * Shared look of the two-group dialogs (game over, 8th-cell unlock, exit): the formatter of their
 * coin labels, the title colour used off variants 0 and 1, and the white stroke colour of the
 * backing copy of their button captions.
 */
public final class GameState {
    public static final NumberFormatter formatter = Styles.numberFormat;

    public static final Color dialogColor = Color.valueOf("467999");

    public static final Color white = Styles.white;
}
