package app.game.level;

import app.callbacks.Action;
import app.callbacks.Task;
import app.levelselect.InfoScreen;
import app.scroll.ScreenModule;
import loader.NativeLoader;
import game.GameRuntime;

public class ConfirmPresenter extends ScreenModule<ConfirmPresenter, InfoScreen> {
    /**
     * pendingAction stays null until this runs. updateAction or skipAction before then throws
     * NullPointerException.
     */
    public Action<Task> askAction = new Action<Task>() {

        @Override
        public void accept(Task value) {
            pendingAction = value;
            screen.show().appendInfo();
        }
    };

    public Task pendingAction;

    public Task updateAction = new Task() {
        @Override
        public void execute() {
            // Update shows the rate prompt first. Both buttons then run the same pending task.
            GameRuntime.showRatePrompt();
            pendingAction.execute();
        }
    };

    public Task skipAction = new Task() {
        @Override
        public void execute() {
            pendingAction.execute();
        }
    };

    static {
        NativeLoader.load();
    }
}
