package app.game.level;

import app.scroll.ScrollScreen;
import app.levelselect.RetryRewardPanel;
import loader.NativeLoader;

public class LevelResultScreen extends ScrollScreen<LevelResultScreen,RetryRewardPanel> {

    /**
     * Freezes time so the level stops advancing while the result panel is up; playAction and the
     * level start actions set it back to 1.
     */
    public app.callbacks.Task gameOverAction = new app.callbacks.Task(){@Override public void execute(){
        app.time.TimeScaling.scale = 0.0f;
        game.GameRuntime.reportEvent(game.GameRuntime.getString(app.config.Theme.STYLE_LABEL), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.rangeValue.level));
        game.GameRuntime.trackEvent("Game Over 56");
        // With at least one retry left the default option is shown; at zero the retry option is
        // offered, priced against the current coin balance.
        if (game.GameRuntime.profileStore.value.retries.getValue().compareTo(0) > 0) {
            screen.selectDefaultOption().show();
        } else {
            screen.selectRetryOption(game.GameRuntime.profileStore.value.coins.getValue()).show();
        }
    }};

    public app.callbacks.Task restartLevelAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.flushAdQueue();
        game.GameRuntime.reportEvent(game.GameRuntime.getString(app.config.Theme.OVERLAY_RESTART_BUTTON), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.rangeValue.level));
        app.config.GameConfig.regularFontStyle.action.execute();
    }};

    public app.callbacks.Task nextLevelAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.regularFontStyle.rewardAction.execute();
        app.config.GameConfig.rangeValue.overlays.hintOverlay.restore();
        app.config.GameConfig.rangeValue.nextAction.refresh();
        game.GameRuntime.reportEvent(game.GameRuntime.getString(app.config.Theme.OVERLAY_NEXT_BUTTON), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.rangeValue.level));
    }};

    public app.callbacks.Task rewardAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showAdBanner(new app.cell.AdCallback() {

        @Override
        public void onResult(boolean success) {
            if (success) {
                // Adds one less than retryAmount, so a retryAmount of 3 raises the count by 2.
                game.GameRuntime.profileStore.value.retries.add(app.config.GameConfig.prices.retryAmount - 1);
                app.config.GameConfig.regularFont.setRetryCount(game.GameRuntime.profileStore.value.retries.getValue());
                game.GameRuntime.reportEvent(game.GameRuntime.getString(app.config.Theme.OVERLAY_RETRY_BUTTON), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.rangeValue.level));
                app.config.GameConfig.rangeValue.nextAction.refresh();
            }
        }
    });
    }};

    public app.callbacks.Task useHintAction = new app.callbacks.Task(){@Override public void execute(){
        // The check uses >=, so a balance exactly equal to hintCost is enough. Coins are saved
        // right after the deduction; on a shortfall nothing is taken and only the coin animation
        // plays.
        if (game.GameRuntime.profileStore.value.coins.getValue().compareTo(app.config.GameConfig.prices.hintCost) >= 0) {
            game.GameRuntime.profileStore.value.coins.subtract(app.config.GameConfig.prices.hintCost);
            game.GameRuntime.profileStore.save();
            game.GameRuntime.reportEvent(game.GameRuntime.getString(app.config.Theme.OVERLAY_HINT_BUTTON), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.rangeValue.level));
            app.config.GameConfig.rangeValue.nextAction.refresh();
        } else {
            screen.animateCoinReward();
        }
    }};
    static{NativeLoader.load();}
}
