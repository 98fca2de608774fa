package app.data;

import app.collect.KeyValueMap;
import game.GameRuntime;
import option.Maybe;

/**
 * The remote-config keys the desktop debug panel lists (BasicUiPanel), with their values: those
 * of the desktop config store's file and each key the game asks that store for. The store exists
 * only on desktop; on a device it stays empty.
 */
public class ConfigRegistry {

    public static final KeyValueMap<String, Maybe<String>> entries = new KeyValueMap<>();

    public ConfigRegistry() {
        if (GameRuntime.debugStore != null) {
            // getString lists each key it is asked for, with its answer.
            for (String key : GameRuntime.debugStore.values.stringPropertyNames()) {
                GameRuntime.debugStore.getString(key);
            }
        }
    }
}
