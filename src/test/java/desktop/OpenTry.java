package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;

import app.config.GameConfig;
import app.scroll.BaseScreen;
import game.GameRuntime;
import platform.PlatformHolder;

/**
 * A try behind the check that, once the main menu shows, opens the screen named by -Dopen (the
 * GameConfig field, shown as its layout is: languagePopup the languages, boosterPopup boosters with
 * the layout's amounts), or with -Dmode=N the settings popup in mode N (0 the list, 1 the pause
 * face), or with -Drun=FIELD.TASK runs that presenter's task (stageSelectModule.action the stage select,
 * dailyGiftModule.openAction the daily gift),
 * with -Darg=N given to its entry (levelListModule.action, -Darg=0: the levels of stage 0), over level
 * -Dlevel=N when given (cellUnlockModule.offerAction, the eighth cell's offer, needs a level) and
 * with -Dcoins=N coins added first,
 * and leaves it open for shots and taps from outside.
 */
public class OpenTry extends TryDesktop.BehindCheckApplication {

    public boolean opened;
    public boolean leveled;

    @Override
    public void render() {
        super.render();
        if (opened || !(leveled ? GameConfig.levelScreen.acceptsInput() : MenuCheck.menuShown())) return;
        if (Integer.getInteger("level") != null && !leveled) {
            leveled = true;
            // The level takes the menu's place, as Play's does; what is asked opens over it once it shows.
            GameConfig.mainMenu.hide();
            GameConfig.levelModule.levelSelectedAction.accept(Integer.getInteger("level"));
            return;
        }
        opened = true;
        String name = System.getProperty("open", "");
        try {
            String run = System.getProperty("run");
            if (Integer.getInteger("coins") != null) GameRuntime.analyticsHelper.value.coins.add(Integer.getInteger("coins"));
            if (run != null) {
                Object module = GameConfig.class.getField(run.split("\\.")[0]).get(null);
                Object task = module.getClass().getField(run.split("\\.")[1]).get(module);
                if (System.getProperty("arg") != null) ((app.scroll.ScreenModule<?, ?>.Entry) task).accept(Integer.getInteger("arg"));
                else ((app.callbacks.Task) task).execute();
            } else if (System.getProperty("mode") != null) GameConfig.settingsMenuModule.showModeAction.accept(Integer.getInteger("mode"));
            else if (!name.isEmpty()) ((BaseScreen<?>) GameConfig.class.getField(name).get(null)).show();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        System.out.println("OPENED " + name);
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        new Lwjgl3Application(new OpenTry(), TryDesktop.config());
    }
}
