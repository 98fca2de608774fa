package app.scene;

import app.background.BackgroundLoader;
import app.config.GameConfig;
import app.config.GameStage;
import loader.NativeLoader;
import app.menu.MenuScreen;
import app.platform.PlatformHooks;
import feedback.FeedbackManager;
import feedback.ScoreTracker;
import game.GameGlobals;
import game.TimeUtils;

public abstract class GameLayerSetup extends GameConfig {
    static {
        NativeLoader.load();
    }

    /**
     * Needs createBackgroundLayers first: it reads scoreTracker, and feedbackManager is used
     * below.
     */
    public static void createHiddenLayer() {
        MainMenuScene layerManager = GameGlobals.layerManager;
        String string = GameGlobals.buildVersion;
        ScoreTracker scoreTracker = GameGlobals.scoreTracker;
        FeedbackManager parent = scoreTracker.rootNode;
        (GameGlobals.world = layerManager.createLayer("Hidden Layer", string, parent, null)).asImageNode()
                .setSize(GameGlobals.designWidth + 500.0f, GameGlobals.designHeight + 500.0f);
        GameGlobals.scoreTracker.start();
        // The debug screens are found and shown only in debug builds.
        if (TimeUtils.isDebugBuild()) {
            GameGlobals.soundBank = (PlatformHooks) GameGlobals.layerManager.findComponentByName("Debug", PlatformHooks.class).show().setVisible(true);
            GameGlobals.particles = (MenuScreen) GameGlobals.layerManager.findComponentByName("MainDebug", MenuScreen.class).show().setVisible(true);
        }
        GameGlobals.sceneManager = GameGlobals.layerManager.findChild("EffectScreen");
        GameGlobals.scoreBoard = GameGlobals.feedbackManager.createFor(GameStage.class);
    }

    public static void createBackgroundLayers() {
        new BackgroundLoader();
        GameGlobals.uiLayer = GameGlobals.layerManager.findChild("bgLayer");
        // playBgLayer starts with a width scale of zero.
        GameGlobals.hudLayer = GameGlobals.layerManager.findChild("playBgLayer").setWidthScale(0.0f);
        // feedbackManager is the GameController's SceneHost, and the score tracker is created from
        // it.
        GameGlobals.scoreTracker = (GameGlobals.feedbackManager = GameGlobals.layerManager.findChild("GameController").getComponentOrNull(FeedbackManager.class))
                .createFor(ScoreTracker.class);
    }
}
