package display;

import com.badlogic.gdx.Gdx;

import game.GameGlobals;
import game.TimeUtils;

/**
 * Sizes of the desktop window.
 */
public class DisplayUtils {

	/**
	 * Height / width of the game on the desktop: the window's, but in a test build the game keeps
	 * the 1280x720 shape and the wider window shows the debug root's panel to its right.
	 */
	public static float desktopRatio() {
		return TimeUtils.isTestBuild() ? ScreenRatio._5_ratio__1_777___screen__1280x720___normal.ratio() : windowRatio();
	}

	/** Height / width of the window, as a portrait screen's ratio. */
	public static float windowRatio() {
		return (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
	}

	/**
	 * The camera width that shows the design height at the window's present shape, so a window
	 * resized after start is filled without stretching.
	 */
	public static float adjustWidth(float designWidth) {
		float ratio = windowRatio();
		return ratio > 0f ? GameGlobals.designHeight / ratio : designWidth;
	}
}
