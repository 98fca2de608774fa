package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.GameApplication;
import platform.PlatformHolder;

/**
 * The desktop start: a 720 x 1280 design shown at half size in a window. Run with
 * -Dgame.debug=true for the debug screens and -Dgame.test=true for the test build's root.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tiles");
        config.setWindowedMode(360, 640);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GameApplication(), config);
    }
}
