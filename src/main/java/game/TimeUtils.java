package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import app.collect.FluentList;
import app.json.NullableJsonCodec;
import storage.Storage;
import timing.TimeScaling;

/**
 * The static helpers under GameRuntime (and so under every GameConfig subclass): build flags,
 * logging, JSON and list codecs, frame time, and small text and number helpers.
 */
public abstract class TimeUtils {

	/** Set from the application type when the services start (GameRuntime.initServicesPlatform). */
	public static boolean desktop;
	/**
	 * Debug and test builds are chosen at start, by the system properties "game.debug" and
	 * "game.test" (true), or by the launcher setting these fields.
	 */
	public static boolean debug = Boolean.getBoolean("game.debug");
	public static boolean testBuild = Boolean.getBoolean("game.test");
	/** The debug shape drawer, made when the services start. */
	public static com.badlogic.gdx.graphics.glutils.ShapeRenderer shapeRenderer;

	// Hidden strings: the text is returned as given, the key is not applied.

	public static String decode(String text, int key) {
		return text;
	}

	public static String decodeHex(String text, int key) {
		return text;
	}

	public static String decodeShifted(String text, int key) {
		return text;
	}

	public static String shiftChars(String text, int key) {
		return text;
	}

	public static String transform(String text, int key) {
		return text;
	}

	public static String unscramble(String text, int key) {
		return text;
	}

	public static String resolve(String text, int key) {
		return text;
	}

	// Flags

	public static boolean isDesktop() {
		return desktop;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static boolean isTestBuild() {
		return testBuild;
	}

	/** The device screen lies on its side: wider than tall (the portrait design is then turned). */
	public static boolean isLandscape() {
		return !isDesktop() && Gdx.graphics != null && Gdx.graphics.getWidth() > Gdx.graphics.getHeight();
	}

	/** Wider than the 1280x720 design ratio (height / width below 1.777). */
	public static boolean isWide() {
		return GameRuntime.screenRatio < display.ScreenRatio._5_ratio__1_777___screen__1280x720___normal.ratio();
	}

	/** A desktop window whose shape no longer matches the ratio the design was sized for. */
	public static boolean isStretched() {
		return isDesktop() && Gdx.graphics != null && display.DisplayUtils.windowRatio() != GameRuntime.screenRatio;
	}

	/** The UI scale for a screen wider than the given shape: 0.75 for a 4:3 screen under 16:9. */
	public static float scaleFor(display.ScreenRatio ratio) {
		return GameRuntime.screenRatio / ratio.ratio();
	}

	// Logging. Level 1 is an error (stderr), any other level is information (stdout).

	public static void log(String message, int level) {
		// A line that sets a console colour ends with a reset, so the next line starts plain.
		if (message.indexOf('\u001B') >= 0) {
			message = message + Ansi.RESET;
		}
		if (level == 1) {
			System.err.println(message);
		} else {
			System.out.println(message);
		}
	}

	public static void log(String message) {
		log(message, 2);
	}

	public static void log(Exception exception, int level) {
		log(exception.toString(), level);
		exception.printStackTrace();
	}

	public static void warn(String message) {
		log(message, 1);
	}

	public static void logError(String message) {
		log(message, 1);
	}

	/** A message that must be noticed: logged in red. */
	public static void alert(String message, int level) {
		log(Ansi.RED.wrap(message), level);
	}

	// Persistence and JSON

	public static void setInt(String key, int value) {
		com.badlogic.gdx.Preferences prefs = Storage.prefs();
		prefs.putInteger(key, value);
		prefs.flush();
	}

	public static JsonValue parse(String json) {
		return new JsonReader().parse(json);
	}

	/** A codec for a list, each item written and read with the item codec, in order. */
	public static <T> NullableJsonCodec<FluentList<T>> listOf(final NullableJsonCodec<T> itemCodec) {
		return new NullableJsonCodec<FluentList<T>>(JsonValue.ValueType.array) {
			@Override
			public FluentList<T> readValue(JsonValue data) {
				FluentList<T> list = new FluentList<>();
				for (JsonValue item = data.child; item != null; item = item.next) {
					list.add(itemCodec.readNullable(item));
				}
				return list;
			}

			@Override
			public void writeValue(JsonValue output, FluentList<T> list) {
				for (T item : list) {
					output.addChild(itemCodec.createJsonValue(null, item));
				}
			}
		};
	}

	public static Object createComponent(Class type) {
		try {
			return ClassReflection.newInstance(type);
		} catch (ReflectionException e) {
			throw new RuntimeException(e);
		}
	}

	// Frame time

	/**
	 * The last frame's time for a clock: by default scaled by the game's time scale (0 while a
	 * popup holds the game); overrideTimeScale ignores that scale; overrideTimeFrame counts a
	 * fixed 1/60 s frame at the game's scale.
	 */
	public static float getDelta(TimeScaling.TimeScaleMode mode) {
		// The frame time the root scene was given (TimeScaling.apply), so the scene has one clock.
		float frame = TimeScaling.frameTime;
		if (mode == TimeScaling.TimeScaleMode.overrideTimeScale) {
			return frame;
		}
		if (mode == TimeScaling.TimeScaleMode.overrideTimeFrame) {
			return TimeScaling.scale / 60f;
		}
		return frame * TimeScaling.scale;
	}

	public static float secondsSince(long nanoTime) {
		return (System.nanoTime() - nanoTime) / 1000000000f;
	}

	// Text and numbers

	public static boolean matches(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean differ(String a, String b) {
		return !matches(a, b);
	}

	public static boolean isInstance(Object value, Class type) {
		return type.isInstance(value);
	}

	public static String safeString(Object value) {
		return String.valueOf(value);
	}

	/** Pads on the right to length with the fill character; longer text is kept whole. */
	public static String pad(String text, int length, char fill) {
		StringBuilder sb = new StringBuilder(text);
		while (sb.length() < length) {
			sb.append(fill);
		}
		return sb.toString();
	}

	/** The number right-aligned in width characters: padInt(7, 3) is "  7". */
	public static String padInt(int value, int width) {
		StringBuilder sb = new StringBuilder(Integer.toString(value));
		while (sb.length() < width) {
			sb.insert(0, ' ');
		}
		return sb.toString();
	}

	/** Cuts (does not round) to the given decimals: truncate(1.789f, 2) is 1.78. */
	public static float truncate(float value, int decimals) {
		float factor = (float) Math.pow(10, decimals);
		return (int) (value * factor) / factor;
	}

	public static float round(float value, int decimals) {
		float factor = (float) Math.pow(10, decimals);
		return Math.round(value * factor) / factor;
	}

	public static int[] indices(int amount) {
		int[] result = new int[Math.max(amount, 0)];
		for (int i = 0; i < result.length; i++) {
			result[i] = i;
		}
		return result;
	}

	public static FluentList<Integer> range(int amount) {
		return FluentList.range(amount);
	}

	public static int min(int a, int b) {
		return Math.min(a, b);
	}

	public static float min(float a, float b) {
		return Math.min(a, b);
	}

	/** First index of section i when sections hold size items each. */
	public static int sectionStart(int i, int size) {
		return i * size;
	}

	/** Last index (included) of section i. */
	public static int sectionEnd(int i, int size) {
		return sectionStart(i, size) + size - 1;
	}

	/** A colour from hex text such as "f7e6ac" (alpha optional). */
	public static Color parseColor(String hex) {
		return Color.valueOf(hex);
	}

	// Input, debug values and tasks (used by app/ui, app/countdown)

	/** True on the frame a touch (or a mouse button) went down. */
	public static boolean isTouchDown() {
		return Gdx.input != null && Gdx.input.justTouched();
	}

	/** True while a touch (or a mouse button) is held. */
	public static boolean isTouching() {
		return Gdx.input != null && Gdx.input.isTouched();
	}

	/** Debug overlays (the hover outline of graphics) are on in debug builds on desktop. */
	public static boolean isOverlayEnabled() {
		return isDesktop() && isDebug();
	}

	/** Values shown by debug views, by name; kept only in debug builds. */
	public static final java.util.Map<String, Object> debugValues = new java.util.LinkedHashMap<>();

	public static void putDebugValue(String name, Object value) {
		if (isDebug()) {
			debugValues.put(name, value);
		}
	}

	/** Runs the task; a null task does nothing. */
	public static void run(app.callbacks.Task task) {
		if (task != null) {
			task.execute();
		}
	}

	/**
	 * Runs the task once every frame, from the next frame on, until the countdown is destroyed or
	 * finished.
	 */
	public static void schedule(final app.callbacks.Task task, final app.countdown.Countdown countdown) {
		if (Gdx.app == null) {
			return;
		}
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (countdown.destroyed || countdown.isFinished()) {
					return;
				}
				task.execute();
				Gdx.app.postRunnable(this);
			}
		});
	}

	// Screen layout of the menus and popups (used by app/levelselect, game/track)

	/** The y of the screen's centre in design units: where popup frames sit. */
	public static float centerY() {
		return (GameGlobals.topBound + GameGlobals.bottomBound) / 2f;
	}

	/** The screen's centre in design units. */
	public static math.Vector2 screenCenter() {
		return new math.Vector2((GameGlobals.leftBound + GameGlobals.rightBound) / 2f, centerY());
	}

	/**
	 * The height of the top safe-area inset (a notch or status bar) in design units; 0 where the
	 * platform reports none.
	 */
	public static float topInset() {
		if (Gdx.graphics == null || Gdx.graphics.getHeight() == 0) {
			return 0f;
		}
		return Gdx.graphics.getSafeInsetTop() * GameGlobals.designHeight / Gdx.graphics.getHeight();
	}

	/**
	 * Extra design height of a screen taller than the 16:9 design (720 x 1280); negative on a
	 * shorter one.
	 */
	public static float screenOffset() {
		return GameGlobals.designHeight - GameGlobals.designWidth * 16f / 9f;
	}

	/**
	 * The y of row index in a list of size rows, step apart and centred on 0: with step -65 and
	 * 3 rows, 65, 0 and -65.
	 */
	public static float listPosition(int index, float step, int size) {
		return (index - (size - 1) / 2f) * step;
	}

	/**
	 * The position of item index in a grid filled row by row, columns wide, with cells stepX and
	 * stepY apart. The used columns are centred on x 0 and, when count is known (0 or more), the
	 * rows on y 0; with a count of -1 the first row sits at y 0.
	 */
	public static math.Vector2 gridPosition(int index, float stepX, float stepY, int columns, int count) {
		int usedColumns = count >= 0 ? Math.max(1, Math.min(columns, count)) : columns;
		int column = index % columns;
		int row = index / columns;
		float x = (column - (usedColumns - 1) / 2f) * stepX;
		float y = row * stepY;
		if (count >= 0) {
			int rows = (count + columns - 1) / columns;
			y = (row - (Math.max(1, rows) - 1) / 2f) * stepY;
		}
		return new math.Vector2(x, y);
	}

	/**
	 * Puts the ad-loading spinner on a watch button: it turns while the rewarded ad is not ready
	 * and hides once it is (LoadingView.update).
	 */
	public static app.ui.LoadingView attachLoadingView(app.motion.Button button) {
		app.scene.Node node = button.owner.createChild();
		app.ui.LoadingView view = node.addComponent(app.ui.LoadingView.class);
		view.spinner = node.addSprite("loading");
		return view;
	}

	/** A progress of 0..1 as a whole percent, cut down: 0.456 gives 45. */
	public static int toPercent(float progress) {
		return (int) (progress * 100f);
	}

	/** The test build's debug root, made at start, builds its menus when loading ends. */
	public static boolean hasTestRoot() {
		return isTestBuild() && GameGlobals.gameRootScreen != null;
	}

	/** Reports a new game time scale (the debug speed keys). */
	public static void logTimeScale(float scale) {
		log("timeScale: " + scale);
	}

	/** The direction from a to b in degrees, counter-clockwise from the x axis: (0,0) to (0,1) is 90. */
	public static float angleBetween(math.Vector2 a, math.Vector2 b) {
		return (float) Math.toDegrees(Math.atan2(b.y - a.y, b.x - a.x));
	}

	/** A row of 0/1 cells as one string of digits: [0, 1, 1] gives "011" (the compact level form). */
	public static String joinInts(FluentList<Integer> values) {
		StringBuilder text = new StringBuilder();
		for (Integer value : values) {
			text.append(value.intValue());
		}
		return text.toString();
	}

	/** The reverse of joinInts: each digit of the text becomes one int, "011" gives [0, 1, 1]. */
	public static FluentList<Integer> parseInts(String text) {
		FluentList<Integer> values = new FluentList<>();
		for (int i = 0; i < text.length(); i++) {
			values.add(Character.digit(text.charAt(i), 10));
		}
		return values;
	}

	/**
	 * The place of cell (column, row) in a grid of columns x rows cells of stepX by stepY, centred
	 * on (0, 0), rows going down: in a 3 x 2 grid of 10 x 10, cell (0, 0) is at (-10, 5).
	 */
	public static math.Vector2 computePosition(int column, float stepX, int columns, int row, float stepY, int rows) {
		return new math.Vector2((column - (columns - 1) / 2f) * stepX, ((rows - 1) / 2f - row) * stepY);
	}

	/**
	 * Extra design width of a screen wider than the 16:9 design (720 x 1280); negative on a
	 * narrower one.
	 */
	public static float widthOffset() {
		return GameGlobals.designWidth - GameGlobals.designHeight * 9f / 16f;
	}

	/** The remote-config key of the text that describes a pending app update. */
	public static final String UPDATE_DETAILS_KEY = "update_details";

	/**
	 * The details of a pending app update, as the remote config gives them (the same text in
	 * every language); null when none is set.
	 */
	public static app.localization.LocalizedString updateDetails() {
		option.Maybe<String> text = GameRuntime.getStringConfig(UPDATE_DETAILS_KEY);
		if (!text.present) {
			return null;
		}
		final String details = text.value;
		return new app.localization.LocalizedString() {
			@Override
			public String english() {
				return details;
			}

			@Override
			public String spanish() {
				return details;
			}

			@Override
			public String filipino() {
				return details;
			}

			@Override
			public String indonesian() {
				return details;
			}

			@Override
			public String portuguese() {
				return details;
			}

			@Override
			public String vietnamese() {
				return details;
			}
		};
	}

	// Pointer

	/**
	 * The pointer in the main root's own coordinates (the root is centred on the screen, so the
	 * screen's middle is about (0, 0)).
	 */
	public static math.Vector2 getPointerPosition() {
		com.badlogic.gdx.math.Vector2 p = app.scene.GameBootstrap.renderer.getStage()
				.screenToStageCoordinates(new com.badlogic.gdx.math.Vector2(Gdx.input.getX(), Gdx.input.getY()));
		GameGlobals.mainScene.core.stageToLocalCoordinates(p);
		return new math.Vector2(p.x, p.y);
	}

	// Level editor

	/** Asks for a line of text in the platform's input dialog; result gets it when confirmed. */
	public static void prompt(String title, String text, final app.callbacks.Action<String> result) {
		Gdx.input.getTextInput(new com.badlogic.gdx.Input.TextInputListener() {
			@Override
			public void input(String value) {
				result.accept(value);
			}

			@Override
			public void canceled() {
			}
		}, title, text, "");
	}

	/** Hands text out of the game: onto the system clipboard, and into the log. */
	public static void share(String text) {
		Gdx.app.getClipboard().setContents(text);
		log(text);
	}
}
