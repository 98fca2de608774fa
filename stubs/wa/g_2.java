package wa;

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
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig,
 * ProGuard name wa.g_2), which no registry serves. There is no server: a fetch reads the "remote"
 * values from the settings file remote_config.properties under assets/ (found on the class path),
 * or from the file that the system property {@value #FILE_PROPERTY} names; activate() makes the
 * fetched values the ones served. As in Firebase, a key without a value reads as "".
 * <p>
 * Members: {@code k()} getInstance(), {@code u(l_2)} setConfigSettingsAsync, {@code i(long)}
 * fetch(minimumFetchIntervalInSeconds), {@code j()} activate(), {@code m(String)} getString.
 */
public final class g_2 {

    public static final String FILE = "remote_config.properties";
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static g_2 instance;

    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private g_2() {
    }

    public static synchronized g_2 k() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public Task<Void> u(l_2 settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> i(long minimumFetchIntervalInSeconds) {
        try {
            Properties values = new Properties();
            String path = System.getProperty(FILE_PROPERTY);
            try (InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : g_2.class.getClassLoader().getResourceAsStream(FILE)) {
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

    public synchronized Task<Boolean> j() {
        boolean changed = !active.equals(fetched);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String m(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
