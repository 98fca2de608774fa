/*
 * Checks how GameRuntime's remote-config lookups pick their source and how DebugConfigStore reads
 * its properties file. setUp installs FakeGdx and a PlatformBridge proxy. Its getString, getInt
 * and getBoolean answer from the remote map wrapped in Maybe, or with Maybe.none() when the key is
 * absent. TimeUtils.desktop and GameRuntime.debugStore are static, so each test sets them and
 * tearDown resets them before later tests run.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.bridge.PlatformBridge;
import app.settings.GameSettingsTable;
import devtools.DebugConfigStore;
import option.Maybe;
import platform.PlatformHolder;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RemoteConfigLookupTest {
    private final Map<String, String> remote = new HashMap<>();

    @Before
    public void setUp() {
        FakeGdx.install();
        PlatformHolder.services = (PlatformBridge) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PlatformBridge.class},
                (proxy, method, args) -> {
                    // Only one-argument calls look up a key. Every other call answers null.
                    String value = args != null && args.length == 1 ? remote.get((String) args[0]) : null;
                    switch (method.getName()) {
                        case "getString":
                            return value == null ? Maybe.none() : Maybe.of(value);
                        case "getInt":
                            return value == null ? Maybe.none() : Maybe.of(Integer.parseInt(value));
                        case "getBoolean":
                            return value == null ? Maybe.none() : Maybe.of(Boolean.parseBoolean(value));
                        default:
                            return null;
                    }
                });
        TimeUtils.desktop = false;
        GameRuntime.gameState = new GameSettingsTable();
    }

    @After
    public void tearDown() {
        TimeUtils.desktop = false;
        GameRuntime.debugStore = null;
    }

    @Test
    public void onDesktopTheDebugStoreAnswersAndTheDebugVariantIsIgnored() {
        TimeUtils.desktop = true;
        GameRuntime.debugStore = new DebugConfigStore();
        GameRuntime.debugStore.values.setProperty("level", "5");
        GameRuntime.debugStore.values.setProperty("level_debug", "8");
        GameRuntime.debugStore.values.setProperty("flag", "1");
        remote.put("level", "3");
        GameRuntime.gameState.value.debugEnabled = true;
        // The remote map says 3 and level_debug says 8, yet 5 is expected: on desktop with the
        // debug store set, its plain key wins.
        assertEquals(5, GameRuntime.getIntOrDefault("level", 0));
        // The stored text "1" is expected to read as true.
        assertEquals(true, GameRuntime.getBoolOrDefault("flag", false));
        assertEquals("x", GameRuntime.getStringOrDefault("absent", "x"));
    }

    @Test
    public void theDesktopStoreReadsThePropertiesFileAndEmptyOrBadValuesAreNone() throws Exception {
        // The file is written under FakeGdx.root, the folder where the fake Gdx.files resolves
        // every path, so the new store finds it.
        java.io.File file = new java.io.File(FakeGdx.root, DebugConfigStore.FILE);
        java.nio.file.Files.write(file.toPath(), "level=6\nblank=\nword=yes\n".getBytes("UTF-8"));
        file.deleteOnExit();
        DebugConfigStore store = new DebugConfigStore();
        assertEquals(6, (int) store.getInt("level").value);
        assertFalse(store.getString("blank").present);
        // "blank=" and "yes" are expected to come back as none, not as an empty string or a parsed
        // false or number.
        assertFalse(store.getBool("word").present);
        assertFalse(store.getInt("word").present);
    }
}
