package game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import input.KeyBindings;

/**
 * Shared resources of the runtime: the app's id (the prefix of its stored keys), the debug key
 * bindings, the debug font and the message table.
 */
public class Resources {

	public static final Identifier appId = new Identifier("game");
	public static final KeyBindings bindings = new KeyBindings();
	public static final Messages messages = new Messages();
	/** The font of debug texts: the platform's plain font, set when the services start. */
	public static BitmapFont debugFont;

	/** A name that stored keys are built on. */
	public static class Identifier {
		public final String name;

		public Identifier(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** Texts of log and error messages, given as written. */
	public static class Messages {
		public String resolve(String text) {
			return text;
		}
	}
}
