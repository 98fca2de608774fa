package desktop;

import javax.swing.JOptionPane;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import game.GameApplication;
import game.TimeUtils;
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
        // A test build's window has room for the debug root's panel right of the game.
        config.setWindowedMode(TimeUtils.isTestBuild() ? 720 : 360, 640);
        config.setForegroundFPS(60);
        start(new GameApplication(), config);
    }

    /**
     * Opens the window. Text input (TimeUtils.prompt), which the LWJGL3 backend answers with
     * canceled(), is asked for in a dialog.
     */
    public static void start(ApplicationListener game, Lwjgl3ApplicationConfiguration config) {
        new Lwjgl3Application(game, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
                        String value = JOptionPane.showInputDialog(title, text);
                        if (value == null) listener.canceled(); else listener.input(value);
                    }
                };
            }
        };
    }
}
