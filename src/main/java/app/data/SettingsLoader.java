package app.data;

import game.GameRuntime;

/**
 * The start-up step that reads the player's saved settings into GameRuntime.gameState.
 */
public class SettingsLoader {

    public SettingsLoader() {
        GameRuntime.gameState.parseDump();
    }
}
