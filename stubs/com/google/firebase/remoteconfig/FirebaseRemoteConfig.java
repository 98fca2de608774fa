package com.google.firebase.remoteconfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
 * which no registry serves. There is no server: a fetch reads the "remote" values from the
 * settings file remote_config.properties under assets/ (found on the class path), or from the
 * file that the system property {@value #FILE_PROPERTY} names; activate() makes the fetched
 * values the ones served. As in Firebase, a key without a value reads as "".
 */
public final class FirebaseRemoteConfig {

    public static final String FILE = "remote_config.properties";
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try {
            Properties values = new Properties();
            String path = System.getProperty(FILE_PROPERTY);
            try (InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(FILE)) {
                if (in == null) {
                    throw new IOException(FILE + " not found");
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    values.load(reader);
                }
            }
            Map<String, String> map = new HashMap<>();
            for (String key : values.stringPropertyNames()) {
                map.put(key, values.getProperty(key));
            }
            synchronized (this) {
                fetched = map;
            }
            return Tasks.forResult(null);
        } catch (IOException ex) {
            return Tasks.forException(ex);
        }
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
