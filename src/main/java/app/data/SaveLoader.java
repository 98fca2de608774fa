package app.data;

import game.GameRuntime;

/**
 * The start-up step that reads the player's saved progress into GameRuntime.analyticsHelper.
 */
public class SaveLoader {

    public SaveLoader() {
        GameRuntime.analyticsHelper.parseDump();
    }
}
