package game;

/**
 * ANSI console styles for the debug tree dumps and log lines. toString gives the escape code;
 * wrap puts text in the style and resets after it.
 */
public class Ansi {

	public static final Ansi RESET = new Ansi("\u001B[0m");
	/** Active nodes and loaded parts: green. */
	public static final Ansi ENABLED = new Ansi("\u001B[32m");
	/** Inactive nodes: grey. */
	public static final Ansi DISABLED = new Ansi("\u001B[90m");
	public static final Ansi TEXT = new Ansi("\u001B[37m");
	public static final Ansi META = new Ansi("\u001B[36m");
	public static final Ansi TAG_STYLE = new Ansi("\u001B[35m");
	public static final Ansi RED = new Ansi("\u001B[31m");
	public static final Ansi YELLOW = new Ansi("\u001B[33m");
	public static final Ansi BLUE = new Ansi("\u001B[34m");

	public final String code;

	public Ansi(String code) {
		this.code = code;
	}

	public String wrap(String text) {
		return code + text + RESET.code;
	}

	@Override
	public String toString() {
		return code;
	}
}
