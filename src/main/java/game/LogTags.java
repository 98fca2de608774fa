package game;

/**
 * Coloured prefixes of the runtime's log lines.
 */
public class LogTags {

	public static final Ansi crash = Ansi.RED;
	public static final Ansi event = Ansi.BLUE;
	public static final Ansi exit = Ansi.RED;
	public static final Ansi exiting = Ansi.RED;
}
