package app.assets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import app.levelselect.StageSelectScreen;
import app.model2.Atlas;
import desktop.DesktopServices;
import game.track.ColorCatalog;
import game.track.TrackView;
import platform.PlatformHolder;

/**
 * The sounds and sprites the code names are shipped under assets/ and found by Assets, headless:
 * files are real, GL and audio answer nothing (a texture is made, a sound is made, none is shown
 * or heard).
 */
public class NamedAssetsTest {

    @BeforeClass
    public static void silentGdx() {
        GdxNativesLoader.load();
        Gdx.files = new Lwjgl3Files();
        Gdx.gl = Gdx.gl20 = silent(GL20.class);
        Gdx.graphics = silent(Graphics.class);
        Gdx.audio = silent(Audio.class);
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    /** Answers every call with nothing (0, false, null); Audio's new sounds are silent too. */
    static <T> T silent(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (result == Sound.class) return silent(Sound.class);
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == long.class) return 0L;
            if (result == float.class) return 0f;
            return null;
        }));
    }

    @Test
    public void theSoundsTheCallSitesPlayAreFound() {
        // GameRuntime.playSound(name) plays Assets.findSound(name); these are the names
        // its callers pass (a triple's pop, the spin, a win...).
        for (String name : new String[] {"Star Collect", "Coins 3", "Game Over 56", "bubble", "greenfly",
                "zapsplat_cartoon_pop_002_46048 (2)", "Revive heal 4", "treasureCute", "Special & Powerup (6)",
                "Special & Powerup (13)", "Special & Powerup (41)", "Special & Powerup (50)", "winSound",
                "Firework (1)", "spin"}) {
            assertNotNull(name, Assets.findSound(name));
        }
    }

    @Test
    public void everyTileOfTheTileSetsTheLevelsUseHasAnImage() {
        // A level's tiles are the variant-two catalog's entries (GameConfig.loadLevels) under
        // the key of the stage the map places the level in (GameBoard.selectLevel, BoardCell).
        StageSelectScreen map = new StageSelectScreen();
        map.track = new TrackView().configure(map, map.stages.keys(), null, null, null, null, null, null, null, null, null);
        ColorCatalog tiles = new ColorCatalog("0_");
        int levels = Atlas.load().maps.size();
        for (int level = 0; level < levels; level++) {
            String key = map.getStageInfo(level).iconKey;
            for (int i = 0; i < tiles.entries.size(); i++) {
                assertNotNull(tiles.pathAt(key, i), Assets.findSprite(tiles.pathAt(key, i)));
            }
        }
    }

    @Test
    public void removedTilesAreReadAgain() {
        ColorCatalog tiles = new ColorCatalog("0_");
        TextureRegion kept = Assets.findSprite(tiles.pathAt("0_", 0));
        tiles.unloadSprites("0_");
        assertNotSame(kept, Assets.findSprite(tiles.pathAt("0_", 0)));
    }
}
