package app.data;

import app.collect.KeyValueMap;
import game.GameRuntime;
import option.Maybe;

/**
 * The remote-config keys the desktop debug panel lists (BasicUiPanel), with their values. It is
 * filled from the desktop config store, which exists only on desktop; on a device it stays empty.
 */
public class ConfigRegistry {

    public static final KeyValueMap<String, Maybe<String>> entries = new KeyValueMap<>();

    public ConfigRegistry() {
        entries.clear();
        if (GameRuntime.debugStore != null) {
            for (String key : GameRuntime.debugStore.values.stringPropertyNames()) {
                entries.put(key, GameRuntime.debugStore.getString(key));
            }
        }
    }
}
