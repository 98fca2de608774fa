package app.game.level;

import app.callbacks.Action;
import app.callbacks.Task;
import app.levelselect.InfoScreen;
import app.scroll.ScreenModule;
import loader.NativeLoader;
import game.GameRuntime;

public class ConfirmPresenter extends ScreenModule<ConfirmPresenter, InfoScreen> {
    /**
     * pendingAction stays null until this runs. confirmAction or cancelAction before then throws
     * NullPointerException.
     */
    public Action<Task> pendingActionListener = new Action<Task>() {

        @Override
        public void accept(Task value) {
            pendingAction = value;
            screen.show().appendInfo();
        }
    };

    public Task pendingAction;

    public Task confirmAction = new Task() {
        @Override
        public void execute() {
            // Confirm shows the rate prompt first. Both buttons then run the same pending task.
            GameRuntime.showRatePrompt();
            pendingAction.execute();
        }
    };

    public Task cancelAction = new Task() {
        @Override
        public void execute() {
            pendingAction.execute();
        }
    };

    static {
        NativeLoader.load();
    }
}
