package app.scene;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;

import org.junit.BeforeClass;
import org.junit.Test;

import app.config.SaveSlot;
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
    public void variantFileNamesABuildVariant() {
        int slot = SaveSlot.schema.readFromPath(FileDecoder.read(Gdx.files.internal("unique/8id/myGame.properties"), 25)).platformId;
        assertTrue(slot >= 0 && slot <= 2);
    }
}
