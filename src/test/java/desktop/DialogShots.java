package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;

import app.config.GameConfig;
import app.scroll.BaseScreen;
import platform.PlatformHolder;

/**
 * A try behind the check: once the main menu shows, it opens the exit, rate and update dialogs and
 * both faces of the game-over dialog, the leaderboard and the exit dialog again (to be pressed from
 * outside) in turn, one every three seconds, and ends after the last. Shots are taken from outside
 * (../shared/tries/shot) while each one is open.
 */
public class DialogShots extends TryDesktop.BehindCheckApplication {

    public int frame;
    public int menuFrame = -1;
    public BaseScreen<?> open;

    @Override
    public void render() {
        super.render();
        frame++;
        if (menuFrame < 0 && MenuCheck.menuShown()) menuFrame = frame;
        if (menuFrame < 0 || (frame - menuFrame) % 180 != 60) return;
        int step = (frame - menuFrame) / 180;
        if (open != null) open.hide();
        if (step == 0) open = GameConfig.buttonFrame.show();
        else if (step == 1) open = GameConfig.tipFont.show();
        else if (step == 2) open = GameConfig.labelFont.show();
        else if (step == 3) open = GameConfig.dialogFrame.selectDefaultOption().show();
        else if (step == 4) open = GameConfig.dialogFrame.selectRetryOption(500).show();
        else if (step == 5) open = GameConfig.menuFrame.show();
        else if (step == 6) open = GameConfig.buttonFrame.show();
        else if (step == 8) Gdx.app.exit();
        System.out.println("DIALOG " + step);
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        new Lwjgl3Application(new DialogShots(), TryDesktop.config());
    }
}
