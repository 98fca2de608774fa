package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.Theme;
import app.core.SaveManager;
import app.data.SaveEntry;
import desktop.DesktopServices;
import game.FakeGdx;
import game.GameRuntime;
import platform.PlatformHolder;
import storage.Storage;

import org.junit.Before;
import org.junit.Test;

public class GameSettingsTableTest {

    @Before
    public void setUp() {
        FakeGdx.install();
        PlatformHolder.services = new DesktopServices();
        // The constants, set directly (behind SaveManager.load's check): one entry per Theme id.
        SaveManager constants = new SaveManager();
        for (int i = 0; i <= Theme.factory.context.counter; i++) {
            constants.entries.add(new SaveEntry());
        }
        constants.entries.get(Theme.settingsKeySuffix.count).text = "2";
        GameRuntime.constants = constants;
    }

    @Test
    public void clearingStoresAnEmptyObjectAndGivesDefaults() {
        GameSettingsTable table = new GameSettingsTable();
        table.value.rated = true;
        table.saveDump();
        table.clearDump();
        assertEquals("\n{}\n", Storage.read("Config", null));
        assertFalse(table.value.rated);

        GameSettingsTable read = new GameSettingsTable();
        read.parseDump();
        assertFalse(read.value.rated);
        assertEquals(1f, read.value.effectsVolume, 0f);
    }

    @Test
    public void nothingStoredGivesDefaults() {
        GameSettingsTable read = new GameSettingsTable();
        read.parseDump();
        assertEquals(1f, read.value.musicVolume, 0f);
        assertTrue(read.value.vibrationEnabled);
        assertEquals(0, read.value.pickedChests.size());
    }
}
