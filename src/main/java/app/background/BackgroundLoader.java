package app.background;

import app.config.GameConfig;

/**
 * Loads what the start-up leaves for later: the secondary fonts (stroke and shadow, or the
 * numeric ones on variant 2) that the text styles pick when they are first drawn. The main font
 * was loaded with the platform (GameRuntime.initServicesPlatform).
 */
public class BackgroundLoader {

    public BackgroundLoader() {
        GameConfig.loadStrokeFonts();
    }
}
