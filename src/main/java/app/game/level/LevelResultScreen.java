package app.game.level;

import app.scroll.ScreenModule;
import app.levelselect.RetryRewardPanel;
import loader.NativeLoader;

public class LevelResultScreen extends ScreenModule<LevelResultScreen,RetryRewardPanel> {

    /**
     * Freezes time so the level stops advancing while the result panel is up; the main menu's
     * openMenuAction and the level start actions set it back to 1.
     */
    public app.callbacks.Task gameOverAction = new app.callbacks.Task(){@Override public void execute(){
        timing.TimeScaling.scale = 0.0f;
        game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.gameOverEvent), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
        game.GameRuntime.playSound("Game Over 56");
        // With at least one undo left the default option is shown; at zero the undo offer is
        // shown, priced against the current coin balance.
        if (game.GameRuntime.analyticsHelper.value.retries.getValue().compareTo(0) > 0) {
            screen.selectDefaultOption().show();
        } else {
            screen.selectRetryOption(game.GameRuntime.analyticsHelper.value.coins.getValue()).show();
        }
    }};

    public app.callbacks.Task menuAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showPendingAd();
        game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_RESTART_BUTTON), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
        app.config.GameConfig.mainMenuModule.action.execute();
    }};

    public app.callbacks.Task useUndoAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.levelModule.resumeAction.execute();
        app.config.GameConfig.levelController.boosters.undo.restore();
        app.config.GameConfig.levelController.boosters.refresh();
        game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_UNDO_BUTTON), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
    }};

    public app.callbacks.Task watchAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showRewardedVideo(new adcallback.AdCallback() {

        @Override
        public void onResult(boolean success) {
            if (success) {
                // Adds one less than undoAmount, so an undoAmount of 3 raises the count by 2.
                game.GameRuntime.analyticsHelper.value.retries.add(app.config.GameConfig.remoteConfig.undoAmount - 1);
                app.config.GameConfig.levelScreen.setRetryCount(game.GameRuntime.analyticsHelper.value.retries.getValue());
                game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_WATCH_BUTTON), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
                app.config.GameConfig.levelModule.action.execute();
                app.config.GameConfig.levelController.battleController.undo();
            }
        }
    });
    }};

    public app.callbacks.Task continueAction = new app.callbacks.Task(){@Override public void execute(){
        // The check uses >=, so a balance exactly equal to continuePrice is enough. Coins are saved
        // right after the deduction; on a shortfall nothing is taken and only the coin animation
        // plays.
        if (game.GameRuntime.analyticsHelper.value.coins.getValue().compareTo(app.config.GameConfig.remoteConfig.continuePrice) >= 0) {
            game.GameRuntime.analyticsHelper.value.coins.subtract(app.config.GameConfig.remoteConfig.continuePrice);
            game.GameRuntime.analyticsHelper.saveDump();
            game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_CONTINUE_BUTTON), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
            app.config.GameConfig.levelModule.action.execute();
            app.config.GameConfig.levelController.battleController.undo();
        } else {
            screen.showNotEnoughCoins();
        }
    }};
    static{NativeLoader.load();}
}
