package app.game.level;

import app.callbacks.Action;
import app.callbacks.Task;
import app.config.GameConfig;
import app.levelselect.CatPopupLevel;
import app.scroll.ScreenModule;
import platform.PlatformHolder;
import loader.NativeLoader;

public class ModeTogglePresenter extends ScreenModule<ModeTogglePresenter, CatPopupLevel> {
    public int offMode = 0;
    public int onMode = 1;
    /**
     * The main menu's gear opens the popup on the settings list (the long group), the layout of
     * offMode.
     */
    public int listMode = offMode;
    public int currentMode;
    /**
     * Stores the new mode and swaps button groups. playAction reads currentMode, so it follows the
     * last value passed here.
     */
    public Action<Integer> modeListener = new Action<Integer>() {

        @Override
        public void accept(Integer value) {
            currentMode = value;
            if ((currentMode == offMode)) {
                screen.showLongButtonGroup();
                // Only the offMode layout shows controller icons, and only while sound is off.
                screen.setControllerIconsVisible(!PlatformHolder.services.isSignedIn());
            } else {
                screen.showSmallButtonGroup();
            }

            screen.show();
        }
    };

    /**
     * offMode goes back to the main menu's entry. Any other mode value, not just onMode, goes
     * back to the level's.
     */
    public Task playAction = new Task() {
        @Override
        public void execute() {
            if (currentMode == offMode) {
                GameConfig.mainMenuModule.action.execute();
            } else {
                GameConfig.levelModule.action.execute();
            }
        }
    };

    public Task shopAction = new Task() {
        @Override
        public void execute() {
            GameConfig.languageModule.action.execute();
        }
    };

    public Task enableAction = new Task() {
        @Override
        public void execute() {
            // toggleAction is handed over as the callback so the icons can follow the new sound
            // state.
            PlatformHolder.services.whenSignedIn(toggleAction);
        }
    };

    public Task disableAction = new Task() {
        @Override
        public void execute() {
            PlatformHolder.services.signOut(toggleAction);
        }
    };

    public Task toggleAction = new Task() {
        @Override
        public void execute() {
            screen.setControllerIconsVisible(!PlatformHolder.services.isSignedIn());
        }
    };

    public Task cancelAction = new Task() {
        @Override
        public void execute() {
            GameConfig.levelModule.exitAction.execute();
        }
    };

    public Task resetAction = new Task() {
        @Override
        public void execute() {
            GameConfig.levelModule.restartAction.execute();
        }
    };

    static {
        NativeLoader.load();
    }
}
