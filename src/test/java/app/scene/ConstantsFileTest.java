package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;

import org.junit.BeforeClass;
import org.junit.Test;

import app.config.SaveSlot;
import app.config.Theme;
import app.core.SaveManager;
import codec.FileDecoder;

/**
 * The data the start-up reads behind the check, as the game's own readers read it (headless: only
 * files are needed).
 */
public class ConstantsFileTest {

    @BeforeClass
    public static void files() {
        Gdx.files = new Lwjgl3Files();
    }

    @Test
    public void constantsHoldOneEntryPerThemeId() {
        SaveManager constants = StartBehindCheck.loadConstants();
        assertEquals(Theme.factory.context.counter + 1, constants.entries.size());
    }

    @Test
    public void starMarksRiseWithinTheCountdown() {
        // GameBoard.getStars gives one star per mark the countdown's progress has not reached.
        SaveManager constants = StartBehindCheck.loadConstants();
        float first = constants.getFloatValueOf(Theme.sizeStyleK);
        float second = constants.getFloatValueOf(Theme.sizeStyleL);
        float third = constants.getFloatValueOf(Theme.sizeStyleM);
        assertTrue(0f < first && first < second && second < third && third <= 1f);
    }

    @Test
    public void variantFileNamesABuildVariant() {
        int slot = SaveSlot.registry.readFromPath(FileDecoder.read(Gdx.files.internal("unique/8id/myGame.properties"), 25)).slot;
        assertTrue(slot >= 0 && slot <= 2);
    }
}
