package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalteTor.Launchers.AndroidLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import option.Maybe;

/**
 * Remote values come from the settings file the Remote Config stand-in serves, through the
 * fetch and activate that RemoteConfig starts; in debug mode the game asks for "<key>_debug"
 * first and takes it when present.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private File file;
    private RemoteConfig config;

    @Before
    public void serve() throws Exception {
        file = File.createTempFile("remote_config", ".properties");
        Files.write(file.toPath(), String.join("\n",
            "lives=3", "lives_debug=9", "sound=TRUE", "music=yes", "title=", "speed=1.5", "").getBytes(StandardCharsets.UTF_8));
        System.setProperty(wa.g_2.FILE_PROPERTY, file.getPath());
        config = new RemoteConfig(Robolectric.buildActivity(AndroidLauncher.class).get());
    }

    @After
    public void stop() {
        System.clearProperty(wa.g_2.FILE_PROPERTY);
        file.delete();
    }

    /** The game's lookup in debug mode: the "_debug" value when present, else the key's. */
    private Maybe<Integer> debugInt(String key) {
        Maybe<Integer> local = config.getInt(key + "_debug");
        return local.present ? local : config.getInt(key);
    }

    @Test
    public void debugValueOverridesTheKey() {
        assertEquals(Integer.valueOf(3), config.getInt("lives").value);
        assertEquals(Integer.valueOf(9), debugInt("lives").value);
    }

    @Test
    public void keyWithoutDebugValueKeepsItsOwn() {
        assertFalse(config.getInt("sound_debug").present);
        assertEquals(Boolean.TRUE, config.getBoolean("sound").value);
    }

    @Test
    public void unreadableValuesAreNone() {
        assertFalse(config.getBoolean("music").present);
        assertFalse(config.getString("title").present);
        assertFalse(config.getInt("speed").present);
        assertFalse(config.getString("missing").present);
    }
}
