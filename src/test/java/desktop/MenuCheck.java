package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.config.GameConfig;
import game.GameGlobals;
import platform.PlatformHolder;

/**
 * The start behind the check in a window, watched: it prints MENU_SHOWN and ends (status 0) once
 * the loading screen has gone and the main menu shows, or prints NO_MENU and ends with status 3
 * if that has not happened after a minute. DesktopStartTest runs it in its own JVM. With
 * -Dscreenshots=DIR it also saves the window as DIR/loading.png (loading screen) and DIR/menu.png.
 */
public class MenuCheck extends TryDesktop.BehindCheckApplication {

    public static final float TIME_LIMIT = 60f;

    public float time;
    public boolean loadingSeen;
    public int loadingFrames;

    @Override
    public void render() {
        super.render();
        time += Gdx.graphics.getDeltaTime();
        if (GameGlobals.loadingScreen != null && GameGlobals.loadingScreen.isAttached()) {
            loadingSeen = true;
            if (++loadingFrames == 10) {
                screenshot("loading.png");
            }
        }
        if (loadingSeen && menuShown()) {
            screenshot("menu.png");
            System.out.println("MENU_SHOWN after " + time + " s");
            Gdx.app.exit();
        } else if (time > TIME_LIMIT) {
            System.out.println("NO_MENU after " + time + " s (loading screen seen: " + loadingSeen + ")");
            System.exit(3);
        }
    }

    /** The main menu's view is open, the loading screen has removed itself and the fade is over. */
    public static boolean menuShown() {
        return GameConfig.mainMenu != null && GameConfig.mainMenu.shown
                && !GameGlobals.loadingScreen.isAttached()
                && GameGlobals.mainScene.getValue().getColor().a == 1f;
    }

    public static void screenshot(String name) {
        String dir = System.getProperty("screenshots");
        if (dir != null) {
            Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
            PixmapIO.writePNG(Gdx.files.absolute(dir).child(name), pixmap, -1, true);
            pixmap.dispose();
        }
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new MenuCheck(), config);
    }
}
