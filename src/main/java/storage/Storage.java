package storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's small persistent store: text values under labels, kept in libGDX Preferences and
 * flushed on every write.
 */
public class Storage {

	public static final String NAME = "storage";

	public static Preferences prefs() {
		return Gdx.app.getPreferences(NAME);
	}

	public static String read(String key, String defaultValue) {
		return prefs().getString(key, defaultValue);
	}

	public static void write(String key, String value) {
		Preferences prefs = prefs();
		prefs.putString(key, value);
		prefs.flush();
	}
}
