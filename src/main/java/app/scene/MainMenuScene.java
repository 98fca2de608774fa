package app.scene;

import app.assets.AssetHub;
import app.config.LoadingScreen;
import app.motion.Button;
import app.scroll.BaseScreen;
import feedback.FeedbackManager;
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
        core.node = this;

        GameGlobals.mainScene = this;
        loadAssets();
    }
    
    public void loadAssets()
    {
        // Adds the "Loading" component first, then starts loading.
        GameGlobals.loadingScreen = addChildWithComponent("Loading", LoadingScreen.class);
        AssetHub.loader.beginLoad();
    }

    /**
     * A screen-covering layer: a child node called name under the node of parent, showing the
     * sprite image as a button that belongs to screen, so while it shows it takes the touches meant
     * for what lies below. It starts hidden.
     */
    public Button createLayer(String name, String image, FeedbackManager parent, BaseScreen screen)
    {
        Node layer = parent.owner.createChild(name);
        layer.setActive(false);
        return Button.createButton(layer, image, null, screen);
    }
}
