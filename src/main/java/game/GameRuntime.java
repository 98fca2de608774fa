package game;

import ads.AdPlacement;
import analytics.AnalyticsHelper;
import app.assets.Assets;
import app.assets.ViewportSize;
import app.binding.BindingManager;
import app.build.NodeBuilder;
import app.callbacks.Action;
import app.callbacks.Task;
import app.callbacks.TypePair;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.config.IntOptionsBuilder;
import app.core.SaveManager;
import app.factory.FrameComponent;
import app.factory.ImageComponent;
import app.factory.LayoutComponent;
import app.factory.ShapeComponent;
import app.factory.TextComponent;
import app.holder.FieldHolder;
import app.localization.LanguageNames;
import app.localization.LocalizedStrings;
import app.report.StatsReportBuilder;
import app.scroll.DefaultSeekScroller;
import app.scroll.SeekBar;
import app.scroll.SeekListener;
import app.settings.GameSettingsTable;
import app.ui.graphic.ImageNode;
import app.ui2.DebugConfigScreen;
import app.value.NamedValue;
import app.value.StringValue;
import devtools.DebugConfigStore;
import display.DisplayUtils;
import display.ScreenRatio;
import geometry.TimeScaling;
import geometry.Vector2;
import h5.m_2;
import leaderboard.LeaderboardService;
import loader.NativeLoader;
import option.Maybe;
import platform.PlatformHolder;
import sound.SoundEffect;
import y4.i_2;
import t5.p_2;
import java.nio.charset.Charset;
import java.util.Locale;

public abstract class GameRuntime extends TimeUtils {

	static {
		NativeLoader.load();
	}

	public static float screenRatio;
	public static float zoomBase;
	public static float zoomSteps;

	public static h5.b_2 sessionHandle;
	public static AnalyticsHelper analyticsHelper;
	public static GameSettingsTable gameState;
	public static LeaderboardService leaderboard;
	public static DebugConfigScreen purchaseManager;
	public static DebugConfigStore debugStore;
	public static SaveManager shapeTools;

	public static String adPlatform;
	public static String adUnitName;

	public static int victoryCount;
	/**
	 * Starts true, so on desktop isReady reports ready without asking the platform.
	 */
	public static boolean ready = true;
	public static boolean initialized;

	public static final LocalizedStrings timerBridge = new LocalizedStrings();
	public static final LanguageNames timerState = new LanguageNames();
	public static final BindingManager audioManager = new BindingManager();

	public static final Action<Float> musicVolumeSetting = new Action<Float>() {
		@Override
		public void accept(Float value) {
			GameRuntime.gameState.value.musicVolume = value;
			GameGlobals.scoreBoard.applyMusicVolume();
		}
	};

	public static final Action<Float> soundSetting = new Action<Float>() {
		@Override
		public void accept(Float value) {
			GameRuntime.gameState.saveDump();
		}
	};

	public static final Action<Float> sfxVolumeSetting = new Action<Float>() {
		@Override
		public void accept(Float value) {
			GameRuntime.gameState.value.effectsVolume = value;
		}
	};

	public static final Action<String> colorSetting = new Action<String>() {
		@Override
		public void accept(String value) {
			updateSpriteScale(value);
		}
	};

	public static final TypePair<String,Float> volumeByName = new TypePair<String,Float>() {};

	public static final Action<Integer> vibrationSetting = new Action<Integer>() {
		@Override
		public void accept(Integer duration) {
			vibrate(duration);
		}
	};

	public static final Task rateCallback = new Task() {
		@Override
		public void execute() {
			showRatePrompt();
		}
	};

	static {
		initialized = true;
	}

	// In debug mode a key may be overridden by its "_debug" variant
	public static final Maybe<Integer> getIntConfig(String name) {
		if (isDesktop()) {
			return GameRuntime.debugStore.getInt(name);
		} else if (gameState.value.debugMode) {
			Maybe<Integer> local = PlatformHolder.services.getInt(name + "_debug");
			if (local.present) {
				return local;
			}
		}
		return PlatformHolder.services.getInt(name);
	}

	/**
	 * Same lookup order as getIntConfig: debug store on desktop, then the "_debug" override, then
	 * the plain key.
	 */
	public static final Maybe<String> getStringConfig(String name) {
		if (isDesktop()) {
			return GameRuntime.debugStore.getString(name);
		} else if (gameState.value.debugMode) {
			Maybe<String> local = PlatformHolder.services.getString(name + "_debug");
			if (local.present) {
				return local;
			}
		}
		return PlatformHolder.services.getString(name);
	}

	/**
	 * On desktop the trace goes to stderr; on devices it is forwarded to the platform service.
	 */
	public static void logNonFatal(Throwable throwable) {
		if (isDesktop()) {
			log(LogTags.crash + "NonFatalCrash:",1);
			throwable.printStackTrace();
		} else {
			PlatformHolder.services.logNonFatal(throwable);
		}
	}

	public static final void updateSpriteScale(String color) {
		c5.b_2 shape = Assets.findAudio(color);
		if (shape != null) {
			shape.s(GameRuntime.gameState.value.effectsVolume);
		}
	}

	public static final void logEventParams(String eventName,StatsReportBuilder params) {
		// String values are wrapped in quotes and entries are joined by ", " except after the
		// last. For example, name "x" and count 3 give name: "x", count: 3.
		StringBuilder stringBuilder = new StringBuilder(TimeUtils.decode("Mphhjoh!fwfou",-1) + " \"" + eventName + "\": ");
		if (params != null) {
			Iterable<IndexedValue<NamedValue>> indexedValues = params.entries.indexed();
			for (IndexedValue<NamedValue> indexedValue : indexedValues) {
				stringBuilder.append(indexedValue.value.name + ": " + (isInstance(indexedValue.value,StringValue.class) ? "\"" : "") + indexedValue.value.value + (isInstance(indexedValue.value,StringValue.class) ? "\"" : "") + (indexedValue.isLast() ? "" : ", "));
			}
		}
		log(LogTags.event + stringBuilder.toString(),2);
	}

	public static final void showRatePrompt() {
		if (isDesktop()) {
			TimeUtils.debugMessage("Rate");
		} else {
			PlatformHolder.services.showRatePrompt();
		}
	}

	public static final void showPendingAd() {
		// Consumed before showing, so one pending request produces a single ad.
		if (GameGlobals.feedbackManager.isPending()) {
			GameGlobals.feedbackManager.consume();
			if (isDesktop()) {
				GameGlobals.mainScreen.showPendingAd();
			} else {
				PlatformHolder.services.showPendingAd();
			}
		}
	}

	public static final void showAdBanner(AdPlacement position) {
		// Nothing is shown until isReady reports true; the request is dropped, not queued.
		if (isReady()) {
			if (isDesktop()) {
				GameGlobals.mainScreen.showAdBanner(position);
			} else {
				PlatformHolder.services.showAdBanner(position);
			}
		}
	}

	public static final void initServices() {
		// Must run after gameState exists, since config lookups on devices read its debugMode. The
		// second argument is used when the key is absent.
		adPlatform = getStringOrDefault(TimeUtils.decodeHex("75667766724b7477646c74746c716a5571667e5b6a77786e7473",5),"ad_platform");
		adUnitName = getStringOrDefault(TimeUtils.decodeHex("897a8b7a865f888b788b7a8d8288",25),"ad_unit_name");
	}

	public static final float computeMaxScale() {
		// Screens with a ratio below the 1280x720 ratio get the scale for that ratio; any other
		// screen gets 1.
		return screenRatio < ScreenRatio._5_ratio__1_777___screen__1280x720___normal.ratio() ? TimeUtils.scaleFor(ScreenRatio._5_ratio__1_777___screen__1280x720___normal) : 1f;
	}

	public static final float computeScreenRatio() {
		return isDesktop() ? DisplayUtils.desktopRatio() : (float) i_2.b.getHeight() / i_2.b.getWidth();
	}

	public static void initScreenSize() {
		screenRatio = computeScreenRatio();
		zoomBase = computeMaxScale();
		// For example, zoomBase 0.9 gives 0.4 steps, and zoomBase 1 gives 0.
		zoomSteps = (1f - zoomBase) * 4f;
		// Width is fixed at 720 and height follows the ratio, so a 1.777 ratio gives about 1280.
		// The bounds are centred on the origin: ±360 and ±640.
		GameGlobals.designWidth = 720f;
		GameGlobals.designHeight = GameGlobals.designWidth * screenRatio;
		GameGlobals.screenCenter = new Vector2(GameGlobals.designWidth / 2f,GameGlobals.designHeight / 2f);
		GameGlobals.leftBound = -GameGlobals.designWidth / 2f;
		GameGlobals.rightBound = GameGlobals.designWidth / 2f;
		GameGlobals.topBound = GameGlobals.designHeight / 2f;
		GameGlobals.bottomBound = -GameGlobals.designHeight / 2f;
	}

	public static void updateCameraSize() {
		// Landscape swaps the design width and height.
		if (isLandscape()) {
			ViewportSize.width = GameGlobals.designHeight;
			ViewportSize.height = GameGlobals.designWidth;
		} else if (isStretched()) {
			ViewportSize.width = DisplayUtils.adjustWidth(GameGlobals.designWidth);
			ViewportSize.height = GameGlobals.designHeight;
		} else {
			ViewportSize.width = GameGlobals.designWidth;
			ViewportSize.height = GameGlobals.designHeight;
		}
	}

	public static final void vibrate(int duration) {
		// Only vibrates on devices, and only when the setting is enabled.
		if (GameRuntime.gameState.value.vibrateEnabled && !isDesktop()) {
			i_2.d.f(duration);
		}
	}

	// Ten "vi" events in a row switch on debug mode when the remote flag allows it
	public static void countEvent(String eventName) {
		if (!GameRuntime.gameState.value.debugMode && getBoolOrDefault(TimeUtils.decodeHex("676865786a6a6c716a",3),false)) {
			if (matches(eventName,"vi")) {
				victoryCount++;
				if (victoryCount == 10) {
					GameRuntime.gameState.value.debugMode = true;
					GameRuntime.gameState.saveDump();
				}
			} else {
				victoryCount = 0;
			}
		}
	}

	public static final void writeDebugFile(f5.a_2 file,String text) {
		if (isDesktop()) {
			try {
				// Written as UTF-8. Failures are logged rather than thrown, and nothing is written
				// off desktop.
				file.E(false).write(text.getBytes(Charset.forName("UTF-8")));
			} catch (Exception e) {
				log(e,1);
			}
		}
	}

	public static final void reportLaunch() {
		// Flags are set and saved before reporting, so each report is sent once per saved state.
		if (!GameRuntime.gameState.value.launchTracked) {
			GameRuntime.gameState.value.launchTracked = true;
			GameRuntime.gameState.saveDump();
			reportEvent(TimeUtils.decodeHex("4a64706862696c7576776272736871",3),new IntOptionsBuilder().withParams(adUnitName,screenRatio,2));
		} else {
			reportEvent(TimeUtils.decodeHex("4a6470686275686272736871",3),GameConfig.buildReport());
		}
		if (!GameRuntime.gameState.value.sessionTracked) {
			GameRuntime.gameState.value.sessionTracked = true;
			GameRuntime.gameState.saveDump();
			reportMessage(TimeUtils.decodeHex("596875766c727162696c7576776272736871",3));
		}
	}

	public static final void initPlatform() {
		// debugStore exists only on desktop. Desktop config lookups depend on it.
		if (isDesktop()) {
			debugStore = new DebugConfigStore();
		}
		shapeTools = new SaveManager();
		shapeTools.load();
		analyticsHelper = new AnalyticsHelper();
		gameState = new GameSettingsTable();
		leaderboard = new LeaderboardService();
		leaderboard.load();
		purchaseManager = new DebugConfigScreen();
		purchaseManager.load();
	}

	public static final void initServicesPlatform() {
		// initScreenSize must precede updateCameraSize, which reads the design sizes it sets.
		desktop = i_2.a.getType() == y4.c_2.a_2.Desktop;
		sessionHandle = PlatformHolder.services.getSessionHandle();
		GameConfig.loadMainFont();
		utils = new p_2();
		initScreenSize();
		updateCameraSize();
	}

	public static final ImageNode buildMoveAction(NodeBuilder builder,Vector2 position,Vector2 uniformScale,float m,g5.b_2 onClick) {
		// Length is the distance between the points, with the centre at their midpoint. For
		// example, (0,0) and (100,0) give length 100 centred at (50,0).
		return builder.createImage(GameGlobals.buildVersion).setSize(position.distance(uniformScale),m).setCenter(position.plus(uniformScale).div(2f)).position(TimeUtils.angleBetween(position,uniformScale)).setColor(onClick);
	}

	public static void exitGame() {
		log(LogTags.exit.wrap("System.exit"),1);
		System.exit(0);
	}

	public static void exitWithReason(String reason) {
		// Logs the reason, then exits with status 0.
		log(LogTags.exiting + "Exiting: " + reason,1);
		log("", -1);
		System.exit(0);
	}

	public static final Maybe<Boolean> getBoolConfig(String name) {
		if (isDesktop()) {
			return GameRuntime.debugStore.getBool(name);
		} else if (gameState.value.debugMode) {
			Maybe<Boolean> debugOverride = PlatformHolder.services.getBool(name + "_debug");
			if (debugOverride.present) {
				return debugOverride;
			}
		}
		return PlatformHolder.services.getBool(name);
	}

	/**
	 * The default applies only when the key is absent on every lookup path.
	 */
	public static final String getStringOrDefault(String key,String defaultValue) {
		Maybe<String> value = getStringConfig(key);
		return value.present ? value.value : defaultValue;
	}

	public static m_2 loadAtlas(String path) {
		return Assets.loadAtlas(path);
	}

	public static m_2 loadSpriteSheet(String path) {
		return Assets.loadSpriteSheet(path);
	}

	public static final void flushStorage() {
		if (isDesktop()) {
			GameGlobals.mainScreen.flushStorage();
		} else {
			PlatformHolder.services.flushStorage();
		}
	}

	public static final f5.a_2 openFileHandle(String v) {
		return i_2.e.b(v);
	}

	public static final boolean isReady() {
		return isDesktop() ? ready : PlatformHolder.services.isReady();
	}

	public static final f5.a_2 openExternalFile(String v) {
		return i_2.e.c(PlatformHolder.services.getDataDir() + "/" + v);
	}

	public static final f5.a_2 openFile(String v) {
		return i_2.e.c(v);
	}

	public static final void reportMessage(String eventName) {
		reportEvent(eventName,new IntOptionsBuilder());
	}

	public static final void reportEvent(String eventName,StatsReportBuilder params) {
		logEventParams(eventName,params);
	}

	public static final void pauseSession() {
		if (isDesktop()) {
			GameGlobals.mainScreen.pauseSession();
		} else {
			PlatformHolder.services.pauseSession();
		}
	}

	public static final SeekBar createDialog(NodeBuilder builder,String title,String text,String buttonLabel,SeekListener onConfirm,FieldHolder<ImageNode> layout) {
		return SeekBar.create(builder,title,text,buttonLabel,onConfirm,layout).withVolume(GameRuntime.gameState.value.musicVolume);
	}

	public static h5.b_2 loadTexture(String path) {
		return Assets.loadTexture(path);
	}

	public static h5.b_2 loadTextureRegion(String path,String region) {
		return Assets.loadTextureRegion(path,region);
	}

	public static final void showMessage(String message) {
		GameGlobals.scoreBoard.showMessage(message);
	}

	public static m_2 loadFromFile(f5.a_2 file) {
		return Assets.loadFromFile(file);
	}

	public static final f5.a_2 loadImage(String v) {
		// Appends ".png", so "icon" becomes <imageDir>/icon.png.
		return openFileHandle(PlatformHolder.services.getImageDir() + "/" + v + ".png");
	}

	public static final void submitScores() {
		if (isDesktop()) {
			GameGlobals.mainScreen.submitScores();
		} else {
			PlatformHolder.services.submitScores();
		}
	}

	public static final DefaultSeekScroller createPanel(NodeBuilder builder,String title,String text,String buttonLabel,SeekListener onConfirm,FieldHolder<ImageNode> layout) {
		return DefaultSeekScroller.create(builder,title,text,buttonLabel,onConfirm,layout).withVolume(GameRuntime.gameState.value.effectsVolume);
	}

	public static final void resetZoomLevel() {
		TimeScaling.level = 6;
	}

	public static final float readFloatSetting(LayoutComponent f) {
		return shapeTools.getFloat(f);
	}

	public static final float readFloatStorage(ShapeComponent f) {
		return shapeTools.getFloat(f);
	}

	public static final int readIntSetting(TextComponent f) {
		return shapeTools.getInt(f);
	}

	public static final int readIntStorage(FrameComponent f) {
		return shapeTools.getInt(f);
	}

	public static final String readStringSetting(ImageComponent f) {
		return shapeTools.getString(f);
	}

	public static final String readStringStorage(ShapeComponent f) {
		return shapeTools.getString(f);
	}

	public static final String readStringTable(FrameComponent f) {
		return shapeTools.getString(f);
	}

	public static final void submitScoresAll() {
		GameGlobals.scoreBoard.clearMessage();
	}

	public static float computeZoomPower(float level) {
		// For example, zoomBase 0.9 and level 2 give 0.81. When zoomBase is 1, every level gives
		// 1.
		return (float) Math.pow(zoomBase,level);
	}

	public static final f5.a_2 loadSoundFile(String v) {
		return openFileHandle(PlatformHolder.services.getDataDir() + "/" + v);
	}

	public static final String getSystemLanguage() {
		// Returns the JVM default locale's language code, for example "en".
		return Locale.getDefault().getLanguage();
	}

	public static SoundEffect loadSoundEffect(String name) {
		return Assets.loadSoundEffect(name);
	}

	public static final boolean getBoolOrDefault(String key,boolean defaultValue) {
		Maybe<Boolean> value = getBoolConfig(key);
		return value.present ? value.value : defaultValue;
	}

	public static final int getIntOrDefault(String key,int defaultValue) {
		Maybe<Integer> value = getIntConfig(key);
		return value.present ? value.value : defaultValue;
	}

}
