package app.loading;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Loads the queued assets a little each frame, so the loading screen keeps drawing while they
 * load. The asset hub hands over its manager when loading begins; the loading screen starts the
 * loader once its first frame is up, then asks each frame whether loading is complete.
 */
public final class SmoothLoader {
    /**
     * Milliseconds of loading work per frame.
     */
    public static int frameBudgetMillis = 15;

    /**
     * The asset manager whose queue is loaded; set by the asset hub.
     */
    public static AssetManager manager;
    public static boolean running;

    private SmoothLoader() {
    }

    /**
     * Starts loading from the manager's queue.
     */
    public static void start() {
        running = true;
    }

    /**
     * Share of the queued assets loaded, 0..1; 1 when nothing is queued.
     */
    public static float getProgress() {
        if (manager == null) {
            return 1.0f;
        }
        return manager.getProgress();
    }

    /**
     * While running, loads for at most the frame budget and tells whether every queued asset is
     * loaded.
     */
    public static boolean isComplete() {
        if (manager == null) {
            return true;
        }
        if (!running) {
            return manager.isFinished();
        }
        return manager.update(frameBudgetMillis);
    }

    public static void stop() {
        running = false;
    }
}
