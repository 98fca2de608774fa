package app.system;

import game.TimeUtils;

/**
 * Start-up state of the running game: the loading screen reports here when every asset has
 * loaded.
 */
public class Systems {
    public static Systems current = new Systems();

    public final long createdAt = System.nanoTime();
    public boolean loaded;
    public float loadSeconds;

    /**
     * Marks the game loaded once and logs how long loading took since start-up.
     */
    public void notifyLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        loadSeconds = (System.nanoTime() - createdAt) / 1e9f;
        TimeUtils.log("loaded in " + loadSeconds + " s");
    }
}
