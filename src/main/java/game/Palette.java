package game;

import com.badlogic.gdx.graphics.Color;

import app.collect.Pair;
import app.tween.curve.CurveExecutor;
import app.tween.curve.PropertySetters;

/**
 * Shared colours of the menus and the level editor. Callers copy r, g and b out of these (see
 * GraphicComponent.setColor), so the objects themselves are never changed.
 */
public class Palette {
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    /** Dark brown of the label text, the same as GameConfig.darkColor. */
    public static final Color labelColor = Color.valueOf("5d1e0e");

    // Level editor.
    public static final Color transparentPaintColor = new Color(1f, 1f, 1f, 0.5f);
    public static final Color innerPaintColor = new Color(0.2f, 0.2f, 0.2f, 1f);
    public static final Color outerPaintColor = new Color(0.1f, 0.1f, 0.1f, 1f);
    public static final Color borderPaintColor = new Color(0.5f, 0.5f, 0.5f, 1f);
    /** Tile count that splits into whole triples. */
    public static final Color VALID = new Color(0f, 1f, 0f, 1f);
    public static final Color INVALID = new Color(1f, 0f, 0f, 1f);

    /** Prefix of the warnings SaveManager logs. */
    public static final String ERROR_TAG = "ERROR: ";

    /**
     * The two scale executors (x, y) a keyed sway or squash curve drives.
     */
    public static final Pair<CurveExecutor, CurveExecutor> scaleSetters =
            new Pair<>(Setters.SETTERS.scaleX, Setters.SETTERS.scaleY);
}
