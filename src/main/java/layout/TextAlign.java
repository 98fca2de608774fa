package layout;

/**
 * Horizontal alignment of a text line.
 */
public enum TextAlign {
    LEFT,
    CENTER,
    RIGHT
}
