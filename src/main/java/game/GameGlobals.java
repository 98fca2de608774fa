/*
 * Holds the game's shared state as static fields that any code reaches by class name: screens and
 * scene layers, platform and feedback services, asset caches, and the design-space screen
 * geometry. Apart from pixelSprite and the three caches, every field here is assigned by other
 * code and stays null or zero until then. GameRuntime.initScreenSize fills the geometry fields.
 */
package game;

import app.assets.ViewportSize;
import app.config.GameStage;
import app.config.LoadingScreen;
import app.menu.MenuScreen;
import debug.StateDumper;
import app.scene.MainMenuScene;
import app.scene.Node;
import app.ui2.BasicUiPanel;
import app.ui2.GameRootScreen;
import app.ui2.MainMenuScreen;
import cache.FontCache;
import cache.ShapeCache;
import cache.TextureCache;
import desktop.DesktopServices;
import app.platform.PlatformHooks;
import feedback.FeedbackManager;
import feedback.ScoreTracker;
import math.Vector2;
import app.debugdata.DebugTable;
import loader.NativeLoader;
import platform.PlatformHolder;

public abstract class GameGlobals extends PlatformHolder {

	static {
		NativeLoader.load();
	}

	public static StateDumper dataStore;
	public static PlatformHooks debugScreen;
	public static MenuScreen mainDebugScreen;
	public static Node effectScreen;
	public static GameStage gameStage;
	public static GameRootScreen gameRootScreen;
	public static MainMenuScreen testMenu;
	public static BasicUiPanel basicPanel;
	public static DebugTable customPanel;

	/**
	 * The design width is fixed at 720 and the height follows the screen's aspect ratio; the four
	 * bounds describe the same area centred on the origin.
	 */
	public static float designWidth;
	public static float designHeight;
	public static Vector2 screenCenter;
	public static float leftBound;
	public static float rightBound;
	public static float topBound;
	public static float bottomBound;

	/**
	 * Read once during class initialization, so PlatformHolder.services must already be set when
	 * GameGlobals is first used.
	 */
	public static final String pixelSprite = PlatformHolder.services.getPixelSprite();

	public static final ShapeCache shapeCache = new ShapeCache();
	public static final FontCache fontCache = new FontCache();
	public static final TextureCache textureCache = new TextureCache();

	public static ViewportSize cameraSettings;
	public static MainMenuScene mainScene;
	public static DesktopServices desktopServices;
	public static LoadingScreen loadingScreen;
	public static FeedbackManager feedbackManager;
	public static ScoreTracker scoreTracker;
	public static Node bgLayer;
	public static Node playBgLayer;
	/** The hidden screen-covering layer under the game controller (GameLayerSetup.createHiddenLayer). */
	public static app.motion.Button hiddenLayer;

}
