package game;

/**
 * Colours of the collection dumps: null items, other items, and the warning prefix.
 */
public class ColorCode {

	public static final Ansi NULL_COLOR = Ansi.DISABLED;
	public static final Ansi VALUE_COLOR = Ansi.TEXT;
	public static final Ansi WARNING_PREFIX = Ansi.YELLOW;
}
