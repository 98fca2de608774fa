package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.assets.ViewportSize;
import app.scene.GameBootstrap;
import app.scene.StartBehindCheck;
import game.GameApplication;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import platform.PlatformHolder;

/**
 * Tries the game in a desktop window behind the protected constants check: the same start as
 * DesktopLauncher, with StartBehindCheck.initialize() in place of GameBootstrap.initialize().
 */
public class TryDesktop {

    /** The game's listener, started behind the check. */
    public static class BehindCheckApplication extends GameApplication {

        @Override
        public void create() {
            // GameApplication.create, with the start-up behind the check.
            GameRuntime.initServicesPlatform();
            if (TimeUtils.isDesktop()) {
                GameGlobals.desktopServices = (DesktopServices) PlatformHolder.services;
            }
            GameGlobals.cameraSettings = new ViewportSize();
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
            StartBehindCheck.initialize();
            GameBootstrap.resizeViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    /** DesktopLauncher's window: the 720 x 1280 design at half size. */
    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tiles");
        config.setWindowedMode(TimeUtils.isTestBuild() ? 720 : 360, 640);
        config.setForegroundFPS(60);
        return config;
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        DesktopLauncher.start(new BehindCheckApplication(), config());
    }
}
