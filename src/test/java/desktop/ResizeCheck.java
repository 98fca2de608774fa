package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.assets.ViewportSize;
import game.GameGlobals;
import platform.PlatformHolder;

/**
 * The start behind the check in a window that is made wider than the design once the main menu
 * shows: the world keeps the design height, widens to the window's shape and keeps the design in
 * its middle. Prints REFITTED and ends (status 0), or ends with status 3. DesktopStartTest runs it
 * in its own JVM.
 */
public class ResizeCheck extends TryDesktop.BehindCheckApplication {

    public float time;
    public boolean resized;
    public int framesResized;

    @Override
    public void render() {
        super.render();
        time += Gdx.graphics.getDeltaTime();
        if (!resized && MenuCheck.menuShown()) {
            resized = true;
            Gdx.graphics.setWindowedMode(360, 420);
        }
        if (resized && Gdx.graphics.getHeight() == 420 && ++framesResized == 10) {
            float wide = GameGlobals.designHeight * 360f / 420f;
            float x = GameGlobals.cameraSettings.camera.position.x;
            System.out.println("world " + ViewportSize.width + " x " + ViewportSize.height + ", centre x " + x);
            if (Math.abs(ViewportSize.width - wide) < 0.5f && ViewportSize.height == GameGlobals.designHeight
                    && x == GameGlobals.designWidth / 2f) {
                System.out.println("REFITTED");
                Gdx.app.exit();
            } else {
                System.exit(3);
            }
        } else if (time > MenuCheck.TIME_LIMIT) {
            System.exit(3);
        }
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new ResizeCheck(), config);
    }
}
