package app.scene;

import app.assets.AssetHub;
import app.config.LoadingScreen;
import loader.NativeLoader;
import game.GameGlobals;

public class MainMenuScene extends Node
{
    static
    {
        NativeLoader.load();
    }

    /**
     * core is replaced by a RootScene before anything else, and the scene is published to
     * GameGlobals before asset loading begins.
     */
    public MainMenuScene()
    {
        core = new RootScene();
        core.world = this;

        GameGlobals.layerManager = this;
        loadAssets();
    }
    
    public void loadAssets()
    {
        // Looks up the "Loading" component first, then starts loading.
        GameGlobals.adSystem = findComponentByName("Loading", LoadingScreen.class);
        AssetHub.loader.beginLoad();
    }
}
