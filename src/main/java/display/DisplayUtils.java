package display;

import com.badlogic.gdx.Gdx;

import game.GameGlobals;

/**
 * Sizes of the desktop window.
 */
public class DisplayUtils {

	/** Height / width of the window, as a portrait screen's ratio. */
	public static float desktopRatio() {
		return (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
	}

	/**
	 * The camera width that shows the design height at the window's present shape, so a window
	 * resized after start is filled without stretching.
	 */
	public static float adjustWidth(float designWidth) {
		float ratio = desktopRatio();
		return ratio > 0f ? GameGlobals.designHeight / ratio : designWidth;
	}
}
