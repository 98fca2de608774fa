package app.game.level;

import app.scroll.ScreenModule;
import app.callbacks.Task;
import app.score.ScoreEntry;
import app.levelselect.LeaderboardPopup;
import loader.NativeLoader;

public class StoreScreen extends ScreenModule<StoreScreen,LeaderboardPopup> {

    /**
     * Set only on the signed-in path of purchaseResult, and run by closeAction.
     */
    public app.callbacks.Task pendingAction = null;

    public app.callbacks.Action<Task> purchaseResult = new app.callbacks.Action<Task>(){@Override public void accept(Task cb){
        game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_RANK_BUTTON), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.getLevelsCompleted()));
        // When signed in, this keeps the callback, clears earlier offers, then requests both lists
        // with their row limits. Signed out, it only requests offers and leaves pendingAction
        // unchanged.
        if (platform.PlatformHolder.services.isSignedIn()) {
            pendingAction = cb;
            screen.show();
            screen.showGlobalLoading().showFriendLoading();
            platform.PlatformHolder.services.fetchScoresAndTop(app.config.GameConfig.leaderboardId, bottomOffers, screen.getRankColumns(), topOffers, screen.getRowLimit(), app.config.GameConfig.getLevelsCompleted());
        } else {
            platform.PlatformHolder.services.showLeaderboard(app.config.GameConfig.leaderboardId, app.config.GameConfig.getLevelsCompleted());
        }
    }};

    public app.callbacks.Action<app.collect.FluentList<ScoreEntry>> topOffers = new app.callbacks.Action<app.collect.FluentList<ScoreEntry>>() {

        @Override
        public void accept(app.collect.FluentList<ScoreEntry> data) {
            screen.fillFriendRanks(data);
        }
    };

    public app.callbacks.Action<app.collect.FluentList<ScoreEntry>> bottomOffers = new app.callbacks.Action<app.collect.FluentList<ScoreEntry>>() {

        @Override
        public void accept(app.collect.FluentList<ScoreEntry> data) {
            screen.fillGlobalRanks(data);
        }
    };

    /**
     * Both restoreAction and claimAction hide the current offers and refill only the top list.
     */
    public app.callbacks.Task restoreAction = new app.callbacks.Task(){@Override public void execute(){
        screen.showFriendLoading();
        platform.PlatformHolder.services.loadNextPage(topOffers, screen.getRowLimit());
    }};

    public app.callbacks.Task claimAction = new app.callbacks.Task(){@Override public void execute(){
        screen.showFriendLoading();
        platform.PlatformHolder.services.loadPreviousPage(topOffers, screen.getRowLimit());
    }};

    public app.callbacks.Task closeAction = new app.callbacks.Task(){@Override public void execute(){
        // The store is closed before the stored callback runs.
        platform.PlatformHolder.services.releaseScores();
        pendingAction.execute();
    }};
    static{NativeLoader.load();}
}
