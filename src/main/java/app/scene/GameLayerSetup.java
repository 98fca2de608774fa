/*
 * Creates the scene layers and controllers that the game stores on GameGlobals.
 * createBackgroundLayers assigns feedbackManager and scoreTracker, and createHiddenLayer reads
 * both. So the background step must run first, as GameBootstrap.initialize does. createHiddenLayer
 * also creates the game stage that refresh calls depend on.
 */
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

    public static void createHiddenLayer() {
        (GameGlobals.hiddenLayer = GameGlobals.mainScene.createLayer("Hidden Layer", GameGlobals.pixelSprite, GameGlobals.scoreTracker.controller, null)).asImageNode()
                .setSize(GameGlobals.designWidth + 500.0f, GameGlobals.designHeight + 500.0f);
        GameGlobals.scoreTracker.start();
        // The debug screens are added and shown only in debug builds.
        if (TimeUtils.isDebug()) {
            GameGlobals.debugScreen = (PlatformHooks) GameGlobals.mainScene.addChildWithComponent("Debug", PlatformHooks.class).show().setActive(true);
            GameGlobals.mainDebugScreen = (MenuScreen) GameGlobals.mainScene.addChildWithComponent("MainDebug", MenuScreen.class).show().setActive(true);
        }
        GameGlobals.effectScreen = GameGlobals.mainScene.createChild("EffectScreen");
        // Until this line runs, GameGlobals.gameStage stays unset, which is why
        // GameBootstrap.refreshStage checks it for null.
        GameGlobals.gameStage = GameGlobals.feedbackManager.createFor(GameStage.class);
    }

    public static void createBackgroundLayers() {
        new BackgroundLoader();
        GameGlobals.bgLayer = GameGlobals.mainScene.createChild("bgLayer");
        // The play background layer starts with an x scale of 0.
        GameGlobals.playBgLayer = GameGlobals.mainScene.createChild("playBgLayer").setScaleX(0.0f);
        // feedbackManager is assigned here, and the score tracker is then created from that same
        // manager.
        GameGlobals.scoreTracker = (GameGlobals.feedbackManager = GameGlobals.mainScene.createChild("GameController").addComponent(FeedbackManager.class))
                .createFor(ScoreTracker.class);
    }
}
