/*
 * Static entry point for platform-dependent work: most service calls check isDesktop() and go
 * either to GameGlobals.desktopServices or to PlatformHolder.services. Settings callbacks write
 * into the shared gameState and persist it with saveDump. Setup is split across three methods.
 * initServicesPlatform sets the desktop flag, fonts and screen geometry, and initPlatform creates
 * the config, save and settings objects. initServices reads ad settings through the config
 * lookups, so gameState, and on desktop debugStore, must exist before it runs.
 */
package game;

import adcallback.AdCallback;
import analytics.AnalyticsHelper;
import app.assets.Assets;
import app.assets.ViewportSize;
import app.binding.BindingManager;
import app.scene.Node;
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
import app.scroll.BaseScreen;
import app.settings.GameSettingsTable;
import app.ui.graphic.ImageNode;
import app.ui2.DebugConfigScreen;
import app.value.NamedValue;
import app.value.StringValue;
import devtools.DebugConfigStore;
import display.DisplayUtils;
import display.ScreenRatio;
import timing.TimeScaling;
import math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import leaderboard.LeaderboardService;
import loader.NativeLoader;
import option.Maybe;
import platform.PlatformHolder;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import java.nio.charset.Charset;
import java.util.Locale;

public abstract class GameRuntime extends TimeUtils {

	static {
		NativeLoader.load();
	}

	/**
	 * Screen height divided by width, for example 1280 / 720 ≈ 1.778 on a portrait 720x1280
	 * device; initScreenSize sets it.
	 */
	public static float screenRatio;
	/**
	 * zoomBase is 1 unless the screen ratio is below the threshold in computeMaxScale. zoomSteps
	 * is (1 - zoomBase) * 4, so 0.9 gives 0.4 and 1 gives 0.
	 */
	public static float zoomBase;
	public static float zoomSteps;

	public static BitmapFont plainFont;
	public static AnalyticsHelper analyticsHelper;
	public static GameSettingsTable gameState;
	public static LeaderboardService leaderboard;
	public static DebugConfigScreen purchaseManager;
	public static DebugConfigStore debugStore;
	public static SaveManager constants;

	public static String adPlatform;
	public static String adUnitName;

	/**
	 * Length of the current run of "vi" events seen by countEvent; any other event resets it to 0.
	 */
	public static int viEventCount;
	/**
	 * On desktop isReady returns this flag instead of asking the platform, so rewarded videos are
	 * offered there unless it is cleared.
	 */
	public static boolean ready = true;
	public static boolean initialized;

	public static final LocalizedStrings localizedStrings = new LocalizedStrings();
	public static final LanguageNames languages = new LanguageNames();
	public static final BindingManager textBindings = new BindingManager();

	/**
	 * Stores the new music volume and applies it at once through the game stage; the value is
	 * persisted only when saveSetting runs.
	 */
	public static final Action<Float> musicVolumeSetting = new Action<Float>() {
		@Override
		public void accept(Float value) {
			GameRuntime.gameState.value.musicVolume = value;
			GameGlobals.gameStage.applyMusicVolume();
		}
	};

	/**
	 * Ignores the slider value and saves the whole settings dump, so changes from the other volume
	 * callbacks become durable only when this runs.
	 */
	public static final Action<Float> saveSetting = new Action<Float>() {
		@Override
		public void accept(Float value) {
			GameRuntime.gameState.saveDump();
		}
	};

	/**
	 * Only stores the effects volume; playSound reads it on every play, so the next sound uses the
	 * new level.
	 */
	public static final Action<Float> sfxVolumeSetting = new Action<Float>() {
		@Override
		public void accept(Float value) {
			GameRuntime.gameState.value.effectsVolume = value;
		}
	};

	public static final Action<String> playSoundSetting = new Action<String>() {
		@Override
		public void accept(String value) {
			playSound(value);
		}
	};

	public static final TypePair<String,Float> volumeByName = new TypePair<String,Float>() {};

	/**
	 * Passes the duration to vibrate, which still checks the player's vibration setting and skips
	 * desktop.
	 */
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
		// Static initializers run in textual order, so this becomes true only after every field
		// above has been built.
		initialized = true;
	}

	// In debug mode a key may be overridden by its "_debug" variant
	public static final Maybe<Integer> getIntConfig(String name) {
		// On desktop the debug store answers alone, with no fallback to the platform. On a device
		// with debug mode on, a present "name_debug" value wins and the plain key is read
		// otherwise. Example: with debug on and only "speed" set, the lookup for "speed" returns
		// that value.
		if (isDesktop()) {
			return GameRuntime.debugStore.getInt(name);
		} else if (gameState.value.debugEnabled) {
			Maybe<Integer> local = PlatformHolder.services.getInt(name + "_debug");
			if (local.present) {
				return local;
			}
		}
		return PlatformHolder.services.getInt(name);
	}

	/**
	 * Same lookup order as getIntConfig, for string values.
	 */
	public static final Maybe<String> getStringConfig(String name) {
		if (isDesktop()) {
			return GameRuntime.debugStore.getString(name);
		} else if (gameState.value.debugEnabled) {
			Maybe<String> local = PlatformHolder.services.getString(name + "_debug");
			if (local.present) {
				return local;
			}
		}
		return PlatformHolder.services.getString(name);
	}

	/**
	 * Desktop writes a tagged log line and prints the stack trace to standard error; devices pass
	 * the throwable to the platform's error reporting instead.
	 */
	public static void logNonFatal(Throwable throwable) {
		if (isDesktop()) {
			log(LogTags.crash + "NonFatalCrash:",1);
			throwable.printStackTrace();
		} else {
			PlatformHolder.services.logError(throwable);
		}
	}

	/**
	 * An unknown name gives null from Assets.findSound and is skipped silently; the volume is the
	 * saved effects setting at play time.
	 */
	public static final void playSound(String name) {
		Sound sound = Assets.findSound(name);
		if (sound != null) {
			sound.play(GameRuntime.gameState.value.effectsVolume);
		}
	}

	public static final void logEventParams(String eventName,StatsReportBuilder params) {
		StringBuilder stringBuilder = new StringBuilder(TimeUtils.decode("Mphhjoh!fwfou",-1) + " \"" + eventName + "\": ");
		// Null params leave only the header with the quoted event name.
		if (params != null) {
			// Each entry becomes "name: value". StringValue values are wrapped in quotes, and a
			// comma follows every entry except the last. Example: level=3 and mode="hard" give
			// level: 3, mode: "hard".
			for (IndexedValue<NamedValue> indexedValue : params.entries.enumerate()) {
				stringBuilder.append(indexedValue.value.name + ": " + (isInstance(indexedValue.value,StringValue.class) ? "\"" : "") + indexedValue.value.value + (isInstance(indexedValue.value,StringValue.class) ? "\"" : "") + (indexedValue.isLast() ? "" : ", "));
			}
		}
		log(LogTags.event + stringBuilder.toString(),2);
	}

	public static final void showRatePrompt() {
		if (isDesktop()) {
			TimeUtils.log("Rate");
		} else {
			PlatformHolder.services.showRatePrompt();
		}
	}

	public static final void showPendingAd() {
		// Acts only when an interstitial is due. The timer restarts before the show call, so the
		// next interval starts now whether or not the ad appears.
		if (GameGlobals.feedbackManager.isInterstitialDue()) {
			GameGlobals.feedbackManager.restartInterstitialTimer();
			if (isDesktop()) {
				GameGlobals.desktopServices.showInterstitial();
			} else {
				PlatformHolder.services.showInterstitial();
			}
		}
	}

	public static final void showRewardedVideo(AdCallback callback) {
		// When no video is ready, nothing is shown and the callback is not passed on.
		if (isReady()) {
			if (isDesktop()) {
				GameGlobals.desktopServices.showRewardedVideo(callback);
			} else {
				PlatformHolder.services.showRewardedVideo(callback);
			}
		}
	}

	public static final void initServices() {
		// Must run after gameState exists, since config lookups on devices read its debug flag. The
		// second argument is used when the key is absent.
		adPlatform = getStringOrDefault(TimeUtils.decodeHex("75667766724b7477646c74746c716a5571667e5b6a77786e7473",5),"ad_platform");
		adUnitName = getStringOrDefault(TimeUtils.decodeHex("897a8b7a865f888b788b7a8d8288",25),"ad_unit_name");
	}

	/**
	 * Loads the ads with the unit ids that ProfileData gave ServiceConfig. Runs once the first
	 * scene is up.
	 */
	public static final void loadAdSettings() {
		if (isDesktop()) {
			GameGlobals.desktopServices.reloadAds();
		} else {
			PlatformHolder.services.reloadAds();
		}
	}

	public static final float computeMaxScale() {
		// A screen whose height/width ratio is below this ScreenRatio constant's ratio gets that
		// constant's scale from TimeUtils.scaleFor. Equal or taller screens get 1, so
		// computeZoomPower then returns 1 at every level.
		return screenRatio < ScreenRatio._5_ratio__1_777___screen__1280x720___normal.ratio() ? TimeUtils.scaleFor(ScreenRatio._5_ratio__1_777___screen__1280x720___normal) : 1f;
	}

	public static final float computeScreenRatio() {
		// On devices this divides pixel height by width, for example 1280 / 720 ≈ 1.778; desktop
		// takes its ratio from DisplayUtils.
		return isDesktop() ? DisplayUtils.desktopRatio() : (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
	}

	public static void initScreenSize() {
		// Order matters: zoomBase needs screenRatio, and every bound derives from the design size.
		// Example at ratio 1.778: designHeight ≈ 1280, screenCenter = (360, 640), horizontal
		// bounds ±360, vertical bounds ±640. screenCenter is measured from a corner, while the
		// bounds are centred on the origin.
		screenRatio = computeScreenRatio();
		zoomBase = computeMaxScale();
		zoomSteps = (1f - zoomBase) * 4f;
		GameGlobals.designWidth = 720f;
		GameGlobals.designHeight = GameGlobals.designWidth * screenRatio;
		GameGlobals.screenCenter = new Vector2(GameGlobals.designWidth / 2f,GameGlobals.designHeight / 2f);
		GameGlobals.leftBound = -GameGlobals.designWidth / 2f;
		GameGlobals.rightBound = GameGlobals.designWidth / 2f;
		GameGlobals.topBound = GameGlobals.designHeight / 2f;
		GameGlobals.bottomBound = -GameGlobals.designHeight / 2f;
	}

	public static void updateCameraSize() {
		// Copies the design size into the shared ViewportSize fields, so it must follow
		// initScreenSize. Landscape swaps width and height, and a stretched screen widens the
		// width through DisplayUtils.adjustWidth.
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
		// Skipped on desktop and when the player has turned vibration off.
		if (GameRuntime.gameState.value.vibrationEnabled && !isDesktop()) {
			Gdx.input.vibrate(duration);
		}
	}

	// Ten "vi" events in a row switch on debug mode when the remote flag allows it
	public static void countEvent(String eventName) {
		// Counting happens only while debug mode is off and the remote boolean flag is true, which
		// is false when absent. The tenth consecutive match enables debug mode and saves it; after
		// that the first condition fails, so the counter stops changing.
		if (!GameRuntime.gameState.value.debugEnabled && getBoolOrDefault(TimeUtils.decodeHex("676865786a6a6c716a",3),false)) {
			if (matches(eventName,"vi")) {
				viEventCount++;
				if (viEventCount == 10) {
					GameRuntime.gameState.value.debugEnabled = true;
					GameRuntime.gameState.saveDump();
				}
			} else {
				viEventCount = 0;
			}
		}
	}

	public static final void writeDebugFile(FileHandle file,String text) {
		// Desktop only. The file's contents are replaced with the UTF-8 bytes because append is
		// false, and any failure is logged rather than thrown.
		if (isDesktop()) {
			try {
				file.writeBytes(text.getBytes(Charset.forName("UTF-8")), false);
			} catch (Exception e) {
				log(e,1);
			}
		}
	}

	public static final void reportLaunch() {
		// The persisted flag separates the first launch ever, reported with the screen ratio, from
		// every later one, reported with GameConfig's level options. Each flag is set and saved
		// before its event is sent, so a crash while reporting does not repeat it.
		if (!GameRuntime.gameState.value.launchReported) {
			GameRuntime.gameState.value.launchReported = true;
			GameRuntime.gameState.saveDump();
			reportEvent(TimeUtils.decodeHex("4a64706862696c7576776272736871",3),new IntOptionsBuilder().addFloat(adUnitName,screenRatio,2));
		} else {
			reportEvent(TimeUtils.decodeHex("4a6470686275686272736871",3),GameConfig.createLevelOptions());
		}
		// The version message is sent once, independently of the launch branch above.
		if (!GameRuntime.gameState.value.versionReported) {
			GameRuntime.gameState.value.versionReported = true;
			GameRuntime.gameState.saveDump();
			reportMessage(TimeUtils.decodeHex("596875766c727162696c7576776272736871",3));
		}
	}

	public static final void initPlatform() {
		// debugStore exists only on desktop, where every config lookup reads it, so those lookups
		// must come after this. Device lookups read gameState's debug flag, which is also created
		// here.
		if (isDesktop()) {
			debugStore = new DebugConfigStore();
		}
		// Loaded before the other objects; every read*Setting and read*Storage helper below
		// delegates to it.
		constants = new SaveManager();
		constants.load();
		analyticsHelper = new AnalyticsHelper();
		gameState = new GameSettingsTable();
		leaderboard = new LeaderboardService();
		leaderboard.parseDump();
		purchaseManager = new DebugConfigScreen();
		purchaseManager.parseDump();
	}

	public static final void initServicesPlatform() {
		// Sets the desktop flag from the libGDX application type, then the fonts and shape
		// renderer. Screen size comes before camera size because updateCameraSize copies the
		// design dimensions.
		desktop = Gdx.app.getType() == Application.ApplicationType.Desktop;
		plainFont = PlatformHolder.services.getPlainFont();
		Resources.debugFont = plainFont;
		GameConfig.loadMainFont();
		shapeRenderer = new ShapeRenderer();
		initScreenSize();
		updateCameraSize();
	}

	public static final ImageNode addLine(Node parent,Vector2 from,Vector2 to,float width,Color color) {
		// Stretches the pixel sprite into a segment: its length is the distance between the ends,
		// its thickness is width, and it sits at the midpoint. Example: (0,0) to (100,0) with
		// width 4 gives a 100x4 image centred at (50,0). The angle from TimeUtils.angleBetween
		// goes to setImageScale.
		return parent.addImage(GameGlobals.pixelSprite).setSize(from.distance(to),width).setPosition(from.add(to).divide(2f)).setImageScale(TimeUtils.angleBetween(from,to)).setColor(color);
	}

	public static void exitGame() {
		log(LogTags.exit.wrap("System.exit"),1);
		// System.exit ends the JVM immediately, so this call never returns.
		System.exit(0);
	}

	public static void exitWithReason(String reason) {
		// Logs the reason and then an empty line at level -1 before stopping with status 0.
		log(LogTags.exiting + "Exiting: " + reason,1);
		log("", -1);
		System.exit(0);
	}

	public static final Maybe<Boolean> getBoolConfig(String name) {
		if (isDesktop()) {
			return GameRuntime.debugStore.getBool(name);
		} else if (gameState.value.debugEnabled) {
			Maybe<Boolean> debugOverride = PlatformHolder.services.getBoolean(name + "_debug");
			if (debugOverride.present) {
				return debugOverride;
			}
		}
		return PlatformHolder.services.getBoolean(name);
	}

	public static final String getStringOrDefault(String key,String defaultValue) {
		// A missing key yields defaultValue. On desktop, only the debug store decides whether the
		// key is present.
		Maybe<String> value = getStringConfig(key);
		return value.present ? value.value : defaultValue;
	}

	public static TextureRegion loadSprite(String name) {
		return Assets.loadSprite(name);
	}

	public static TextureRegion findSprite(String name) {
		return Assets.findSprite(name);
	}

	/**
	 * Lets the sprite go, so the next load reads it again. An atlas region shares the atlas's
	 * texture; a sprite read from its own file owns its texture, which is disposed.
	 */
	public static void unloadSprite(String name) {
		TextureRegion region = Assets.regions.remove(name);
		if (region != null && !(region instanceof TextureAtlas.AtlasRegion)) region.getTexture().dispose();
	}

	public static final void flushStorage() {
		if (isDesktop()) {
			GameGlobals.desktopServices.flushStorage();
		} else {
			PlatformHolder.services.flushStorage();
		}
	}

	public static final FileHandle openFileHandle(String v) {
		return Gdx.files.internal(v);
	}

	public static final boolean isReady() {
		// Desktop answers from the ready flag; devices ask the platform whether a rewarded video
		// is loaded.
		return isDesktop() ? ready : PlatformHolder.services.isRewardedVideoReady();
	}

	public static final FileHandle openExternalFile(String name) {
		// Resolves a libGDX local, writable file under the platform data directory; loadSoundFile
		// uses the same directory but as an internal file.
		return Gdx.files.local(PlatformHolder.services.getDataDir() + "/" + name);
	}

	public static final FileHandle openFile(String path) {
		return Gdx.files.local(path);
	}

	public static final void reportMessage(String eventName) {
		reportEvent(eventName,new IntOptionsBuilder());
	}

	public static final void reportEvent(String eventName,StatsReportBuilder params) {
		// Events are only written to the log here; reportMessage passes an empty parameter set.
		logEventParams(eventName,params);
	}

	public static final void pauseSession() {
		if (isDesktop()) {
			GameGlobals.desktopServices.pauseSession();
		} else {
			PlatformHolder.services.pauseSession();
		}
	}

	public static final void endSession() {
		if (isDesktop()) {
			GameGlobals.desktopServices.endSession();
		} else {
			PlatformHolder.services.endSession();
		}
	}

	public static final SeekBar createMusicSlider(Node parent,String barSprite,String fillSprite,String handleSprite,BaseScreen screen,FieldHolder<ImageNode> handleHolder) {
		// The slider starts at the saved music volume; createSoundSlider does the same with the
		// effects volume.
		return SeekBar.create(parent,barSprite,fillSprite,handleSprite,screen,handleHolder).setProgress(GameRuntime.gameState.value.musicVolume);
	}

	public static BitmapFont loadFont(String name) {
		return Assets.loadFont(name);
	}

	public static BitmapFont loadFontVariant(String name,String variant) {
		return Assets.loadFontVariant(name,variant);
	}

	public static final void showMessage(String message) {
		GameGlobals.gameStage.showMessage(message);
	}

	public static TextureRegion loadFromFile(FileHandle file) {
		return Assets.loadFromFile(file);
	}

	public static final FileHandle loadImage(String name) {
		// Builds an internal path of the form imageDir + "/" + name + ".png", so "star" becomes
		// imageDir + "/star.png".
		return openFileHandle(PlatformHolder.services.getImageDir() + "/" + name + ".png");
	}

	public static final void submitScores() {
		if (isDesktop()) {
			GameGlobals.desktopServices.submitScores();
		} else {
			PlatformHolder.services.submitScores();
		}
	}

	public static final DefaultSeekScroller createSoundSlider(Node parent,String barSprite,String fillSprite,String handleSprite,BaseScreen screen,FieldHolder<ImageNode> handleHolder) {
		return DefaultSeekScroller.create(parent,barSprite,fillSprite,handleSprite,screen,handleHolder).setProgress(GameRuntime.gameState.value.effectsVolume);
	}

	public static final void resetZoomLevel() {
		TimeScaling.level = 6;
	}

	public static final float readFloatSetting(LayoutComponent key) {
		// Each of these readers dereferences constants, so calling one before initPlatform throws
		// a NullPointerException.
		return constants.getFloatValue(key);
	}

	public static final float readFloatStorage(ShapeComponent key) {
		return constants.getFloatValueOf(key);
	}

	public static final int readIntSetting(TextComponent key) {
		return constants.getIntValue(key);
	}

	public static final int readIntStorage(FrameComponent key) {
		return constants.getIntValueOf(key);
	}

	public static final String readStringSetting(ImageComponent key) {
		return constants.getStringValue(key);
	}

	/**
	 * The stored text of a constants key, appended to a setting's key so that each value of the
	 * constant keeps its own saved entry.
	 */
	public static final String keySuffix(ImageComponent key) {
		return readStringSetting(key);
	}

	public static final String readStringStorage(ShapeComponent key) {
		return constants.getNameOf(key);
	}

	public static final String readStringTable(FrameComponent key) {
		return constants.getStringOf(key);
	}

	public static final void clearMessage() {
		GameGlobals.gameStage.clearMessage();
	}

	public static float computeZoomPower(float level) {
		// Raises zoomBase to the given level: with zoomBase 0.9, level 2 gives 0.81, and with
		// zoomBase 1 every level gives 1.
		return (float) Math.pow(zoomBase,level);
	}

	public static final FileHandle loadSoundFile(String v) {
		return openFileHandle(PlatformHolder.services.getDataDir() + "/" + v);
	}

	public static final String getSystemLanguage() {
		// Returns the JVM default locale's language code, for example "en".
		return Locale.getDefault().getLanguage();
	}

	public static ParticleEffect loadParticleEffect(String name) {
		return Assets.loadParticleEffect(name);
	}

	public static final boolean getBoolOrDefault(String key,boolean defaultValue) {
		// A missing key falls back to defaultValue; countEvent relies on this with false.
		Maybe<Boolean> value = getBoolConfig(key);
		return value.present ? value.value : defaultValue;
	}

	public static final int getIntOrDefault(String key,int defaultValue) {
		Maybe<Integer> value = getIntConfig(key);
		return value.present ? value.value : defaultValue;
	}

}
