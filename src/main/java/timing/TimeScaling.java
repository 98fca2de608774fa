package timing;

/**
 * The game's clock settings. scale multiplies the frame time of every clock that follows the
 * game's time (0 holds the game while a popup is open, 1 is normal speed). The root scene hands
 * each frame's time to apply() before anything updates.
 */
public class TimeScaling {

    /**
     * How a clock reads the frame time. A clock without a mode follows scale. overrideTimeScale
     * ignores scale and counts real time; overrideTimeFrame counts a fixed 1/60 s frame at scale.
     */
    public enum TimeScaleMode {
        overrideTimeScale,
        overrideTimeFrame
    }

    public static float scale = 1.0f;

    /** The camera zoom level; GameRuntime.resetZoomLevel sets it back to 6. */
    public static int level;

    /** The unscaled time of the current frame, in seconds. */
    public static float frameTime;

    public static void apply(float dt) {
        frameTime = dt;
    }
}
