package app.scene;

import com.badlogic.gdx.Gdx;

import analytics.AnalyticsHelper;
import app.config.GameConfig;
import app.config.Theme;
import app.core.SaveManager;
import app.data.ConfigRegistry;
import app.data.SaveLoader;
import app.data.SettingsLoader;
import app.debugui.DebugOverlay;
import app.platform.PlatformHooks;
import app.profile.ProfileData;
import app.settings.GameSettings;
import app.settings.GameSettingsTable;
import app.ui2.DebugConfigScreen;
import app.ui2.GameRootScreen;
import devtools.DebugConfigStore;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import leaderboard.LeaderboardService;

/**
 * Starts the program behind the protected constants check (SaveManager.load), for tests and
 * tries: the constants shipped as assets/constants.json are loaded into GameRuntime.constants,
 * then the start-up steps that follow the check run, in GameBootstrap.initialize's order. The
 * check itself, and the real start that ends at it, are left as they are.
 */
public final class StartBehindCheck {

    /** The game's constants, one entry per Theme id in id order, in SaveManager's own form. */
    public static final String CONSTANTS = "constants.json";

    private StartBehindCheck() {
    }

    /**
     * The shipped constants, read as SaveManager.load reads its file, with load's checks that do
     * not involve the hidden files: one entry per id the Theme factory handed out.
     */
    public static SaveManager loadConstants() {
        SaveManager constants = new SaveManager();
        constants.entries = SaveManager.schema.readFromPath(Gdx.files.internal(CONSTANTS).readString("UTF-8")).entries;
        Theme.applyStyle(constants);
        if (constants.entries.size() != Theme.factory.context.counter + 1) {
            throw new IllegalStateException(CONSTANTS + " has " + constants.entries.size() + " entries, Theme has "
                    + (Theme.factory.context.counter + 1) + " ids");
        }
        return constants;
    }

    /** GameRuntime.initPlatform with the shipped constants in place of constants.load(). */
    public static void initPlatform() {
        if (TimeUtils.isDesktop()) {
            GameRuntime.debugStore = new DebugConfigStore();
        }
        GameRuntime.constants = loadConstants();
        GameRuntime.analyticsHelper = new AnalyticsHelper();
        GameRuntime.gameState = new GameSettingsTable();
        GameRuntime.leaderboard = new LeaderboardService();
        GameRuntime.leaderboard.parseDump();
        GameRuntime.purchaseManager = new DebugConfigScreen();
        GameRuntime.purchaseManager.parseDump();
    }

    /**
     * GameBootstrap.initialize's first call with initPlatform above. Later calls of
     * GameBootstrap.initialize (resume) only resume the scene, as after a real first call.
     */
    public static void initialize() {
        initializeBeforeFonts();
        GameLayerSetup.createBackgroundLayers();
        GameGlobals.feedbackManager.start();
        GameRuntime.loadAdSettings();
        GameRuntime.reportLaunch();
        ((GameSettings) GameRuntime.gameState.value).notificationManager.removeExpired();
        PlatformHooks.finishInit();
    }

    /**
     * initialize's steps before the first fonts are loaded (GameLayerSetup.createBackgroundLayers),
     * the last that need no GL: the save data, the services, the settings and the main scene.
     */
    public static void initializeBeforeFonts() {
        GameBootstrap.initialized = true;
        initPlatform();
        PlatformHooks.beforeInit();
        GameRuntime.initServices();
        new SaveLoader();
        new SettingsLoader();
        new ConfigRegistry();
        GameBootstrap.showStartupMessage();
        ProfileData.applyProfile();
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
    }
}
