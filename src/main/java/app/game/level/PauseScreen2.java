package app.game.level;

import app.scroll.ScreenModule;
import app.callbacks.Task;
import app.levelselect.SlidePanel;
import loader.NativeLoader;

public class PauseScreen2 extends ScreenModule<PauseScreen2,SlidePanel> {

    public app.callbacks.Task pendingAction = null;

    /**
     * Marks the game rated and saves before keeping the callback. rateAction and cancelAction
     * both run pendingAction, so this must run before either of them.
     */
    public app.callbacks.Action<Task> askAction = new app.callbacks.Action<Task>(){@Override public void accept(Task then){
        game.GameRuntime.gameState.value.rated = true;
        game.GameRuntime.gameState.saveDump();
        pendingAction = then;
        screen.show();
    }};

    public app.callbacks.Task rateAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showRatePrompt();
        pendingAction.execute();
    }};

    public app.callbacks.Task cancelAction = new app.callbacks.Task(){@Override public void execute(){
        pendingAction.execute();
    }};

    @Override
    public void open(Object value) {
        askAction.accept((Task) value);
    }
    static{NativeLoader.load();}
}
