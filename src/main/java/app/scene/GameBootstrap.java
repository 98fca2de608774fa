/*
 * Startup and per-frame entry points. The first initialize call runs the full one-time setup
 * chain: platform, services, loaders, stored-state parsing, scenes, layers and ads. Any later call
 * only resumes the current scene. renderFrame clears the screen and draws through the shared
 * renderer inside the camera settings, and resizeViewport passes new sizes to those same settings.
 */
package app.scene;

import app.config.GameConfig;
import app.assets.ViewportSize;
import app.data.ConfigRegistry;
import app.data.SaveLoader;
import app.data.SettingsLoader;
import app.debugui.DebugOverlay;
import app.engine.SceneEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import loader.NativeLoader;
import app.platform.PlatformHooks;
import app.profile.ProfileData;
import app.render.Renderer;
import app.config.GameStage;
import app.settings.GameSettings;
import app.ui2.GameRootScreen;
import game.GameGlobals;
import game.GameRuntime;
import game.Resources;
import game.TimeUtils;

public abstract class GameBootstrap extends GameConfig {
    static {
        NativeLoader.load();
    }

    public static final Renderer renderer = new Renderer();
    public static boolean initialized;

    public static final void initialize() {
        // The flag is set before any setup step runs. If a step throws, later calls still take the
        // resume path instead of running setup again.
        if (!initialized) {
            initialized = true;
            GameRuntime.initPlatform();
            PlatformHooks.beforeInit();
            GameRuntime.initServices();
            new SaveLoader();
            new SettingsLoader();
            new ConfigRegistry();
            showStartupMessage();
            ProfileData.applyProfile();
            // Stored game state, analytics and purchase data are parsed before
            // PlatformHooks.afterInit and before settings are loaded, so those steps see the
            // parsed values.
            GameRuntime.gameState.parseDump();
            GameRuntime.analyticsHelper.parseDump();
            GameRuntime.purchaseManager.parseDump();
            PlatformHooks.afterInit();
            GameConfig.loadSettings();
            new MainMenuScene();
            if (TimeUtils.isDebug()) {
                new DebugOverlay();
            }
            if (TimeUtils.isTestBuild()) {
                new GameRootScreen();
            }
            // This call assigns GameGlobals.feedbackManager, so it must come before that manager
            // is started on the next line.
            GameLayerSetup.createBackgroundLayers();
            GameGlobals.feedbackManager.start();
            GameRuntime.loadAdSettings();
            GameRuntime.reportLaunch();
            ((GameSettings) GameRuntime.gameState.value).notificationManager.removeExpired();
            PlatformHooks.finishInit();
            return;
        }
        // Reached on every call after the first.
        SceneEngine.instance.resumeScene();
    }

    public static final void renderFrame() {
        // Clears the colour buffer to opaque black each frame before drawing.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        renderer.begin();
        ViewportSize cameraConfig = GameGlobals.cameraSettings;
        // The camera settings are applied before the renderer flushes and restored right after, so
        // only this flush is drawn with them.
        cameraConfig.apply();
        renderer.flush();
        cameraConfig.restore();
        renderer.end();
    }

    public static final void refreshStage() {
        GameStage gameStage = GameGlobals.gameStage;
        // Does nothing when no game stage has been created yet.
        if (gameStage != null) {
            gameStage.refresh();
        }
    }

    public static final void resizeViewport(int width, int height) {
        GameGlobals.cameraSettings.setViewport(width, height);
    }

    public static void showStartupMessage() {
        Resources.Identifier dumpClass = Resources.appId;
        // The storage key is built from the app id followed by this transformed string. That key
        // is then set to -1.
        String versionChunk = TimeUtils.transform("DMBQXOSDC", 1);
        String versionGroup = dumpClass + versionChunk;
        TimeUtils.setInt(versionGroup, -1);
    }
}
