package app.assets;

import app.loading.SmoothLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import game.GameGlobals;

/**
 * The game's asset queue. beginLoad() puts the sprite atlas and the sounds under assets/ into a
 * libGDX AssetManager; the loading screen then loads that queue a little each frame
 * (SmoothLoader) and its bar follows the manager's progress. Assets reads from the manager what
 * has been loaded and loads anything else when first asked.
 */
public class AssetHub {

    public static final AssetHub loader = new AssetHub();

    public AssetManager manager;

    public AssetManager getManager() {
        if (manager == null) manager = new AssetManager();
        return manager;
    }

    public void beginLoad() {
        AssetManager assetManager = getManager();
        if (Gdx.files.internal(Assets.ATLAS).exists()) assetManager.load(Assets.ATLAS, TextureAtlas.class);
        FileHandle sounds = Gdx.files.internal(Assets.SOUND_DIR);
        if (sounds.isDirectory()) {
            for (FileHandle file : sounds.list()) {
                if (Assets.isSoundFile(file.name())) assetManager.load(file.path(), Sound.class);
            }
        }
        SmoothLoader.manager = assetManager;
        GameGlobals.loadingScreen.loadZalriRex();
    }
}
