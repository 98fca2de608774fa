package app.game.level;

import app.callbacks.Action;
import app.callbacks.Task;
import app.config.GameConfig;
import app.levelselect.CatPopupLevel;
import app.scroll.ScreenModule;
import platform.PlatformHolder;
import loader.NativeLoader;

public class ModeTogglePresenter extends ScreenModule<ModeTogglePresenter, CatPopupLevel> {
    /**
     * The main menu's gear opens the popup on the settings list (settingsButtons), the layout of
     * settingsMode; the level's pause button on pauseButtons, the layout of pauseMode.
     */
    public int settingsMode = 0;
    public int pauseMode = 1;
    public int currentMode;
    /**
     * Stores the new mode and swaps button groups. closeAction reads currentMode, so it follows
     * the last value passed here.
     */
    public Action<Integer> showModeAction = new Action<Integer>() {

        @Override
        public void accept(Integer value) {
            currentMode = value;
            if ((currentMode == settingsMode)) {
                screen.showSettingsButtons();
                // Only the settingsMode layout shows the sign-in icons, and only while signed out.
                screen.setControllerIconsVisible(!PlatformHolder.services.isSignedIn());
            } else {
                screen.showPauseButtons();
            }

            screen.show();
        }
    };

    /**
     * settingsMode goes back to the main menu's entry. Any other mode value, not just pauseMode,
     * goes back to the level's.
     */
    public Task closeAction = new Task() {
        @Override
        public void execute() {
            if (currentMode == settingsMode) {
                GameConfig.mainMenuModule.action.execute();
            } else {
                GameConfig.levelModule.action.execute();
            }
        }
    };

    public Task languageAction = new Task() {
        @Override
        public void execute() {
            GameConfig.languageModule.action.execute();
        }
    };

    public Task signInAction = new Task() {
        @Override
        public void execute() {
            // updateSignInAction is handed over as the callback so the icons can follow the new
            // sign-in state.
            PlatformHolder.services.whenSignedIn(updateSignInAction);
        }
    };

    public Task signOutAction = new Task() {
        @Override
        public void execute() {
            PlatformHolder.services.signOut(updateSignInAction);
        }
    };

    public Task updateSignInAction = new Task() {
        @Override
        public void execute() {
            screen.setControllerIconsVisible(!PlatformHolder.services.isSignedIn());
        }
    };

    public Task homeAction = new Task() {
        @Override
        public void execute() {
            GameConfig.levelModule.exitAction.execute();
        }
    };

    public Task restartAction = new Task() {
        @Override
        public void execute() {
            GameConfig.levelModule.restartAction.execute();
        }
    };

    static {
        NativeLoader.load();
    }
}
