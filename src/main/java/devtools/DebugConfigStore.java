package devtools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import app.data.ConfigRegistry;
import option.Maybe;

/**
 * The remote config on desktop: the "key=value" lines of remote_config.properties among the
 * assets. It reads its values by the same rules as the device's remote config: an empty or
 * unreadable value is none.
 */
public class DebugConfigStore {

    public static final String FILE = "remote_config.properties";

    public final Properties values = new Properties();

    public DebugConfigStore() {
        FileHandle file = Gdx.files.internal(FILE);
        if (file.exists()) {
            try (Reader reader = file.reader("UTF-8")) {
                values.load(reader);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Each key asked for is listed, with its answer, in ConfigRegistry.entries. */
    public Maybe<String> getString(String key) {
        String value = values.getProperty(key);
        Maybe<String> answer = value == null || value.equals("") ? Maybe.none() : Maybe.<String>of(value);
        ConfigRegistry.entries.put(key, answer);
        return answer;
    }

    public Maybe<Integer> getInt(String key) {
        Maybe<String> text = getString(key);
        if (!text.present) {
            return Maybe.none();
        }
        try {
            return Maybe.of(Integer.parseInt(text.value));
        } catch (NumberFormatException e) {
            return Maybe.none();
        }
    }

    /** true/True/TRUE/1 and false/False/FALSE/0; any other text is none. */
    public Maybe<Boolean> getBool(String key) {
        Maybe<String> text = getString(key);
        if (!text.present) {
            return Maybe.none();
        }
        switch (text.value) {
            case "true":
            case "True":
            case "TRUE":
            case "1":
                return Maybe.of(true);
            case "false":
            case "False":
            case "FALSE":
            case "0":
                return Maybe.of(false);
            default:
                return Maybe.none();
        }
    }
}
