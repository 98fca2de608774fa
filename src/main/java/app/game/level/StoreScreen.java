package app.game.level;

import app.scroll.ScreenModule;
import app.callbacks.Task;
import app.score.ScoreEntry;
import app.levelselect.LeaderboardPopup;
import loader.NativeLoader;

public class StoreScreen extends ScreenModule<StoreScreen,LeaderboardPopup> {

    /**
     * Set only on the signed-in path of showRanksAction, and run by closeAction.
     */
    public app.callbacks.Task pendingAction = null;

    public app.callbacks.Action<Task> showRanksAction = new app.callbacks.Action<Task>(){@Override public void accept(Task then){
        game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_RANK_BUTTON), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.getLevelsCompleted()));
        // When signed in, this keeps the callback, shows the popup with both lists loading, then
        // requests both lists with their row limits. Signed out, it only shows the services' own
        // leaderboard and leaves pendingAction unchanged.
        if (platform.PlatformHolder.services.isSignedIn()) {
            pendingAction = then;
            screen.show();
            screen.showGlobalLoading().showFriendLoading();
            platform.PlatformHolder.services.fetchScoresAndTop(app.config.GameConfig.leaderboardId, globalRanksListener, screen.getRankColumns(), friendRanksListener, screen.getRowLimit(), app.config.GameConfig.getLevelsCompleted());
        } else {
            platform.PlatformHolder.services.showLeaderboard(app.config.GameConfig.leaderboardId, app.config.GameConfig.getLevelsCompleted());
        }
    }};

    public app.callbacks.Action<app.collect.FluentList<ScoreEntry>> friendRanksListener = new app.callbacks.Action<app.collect.FluentList<ScoreEntry>>() {

        @Override
        public void accept(app.collect.FluentList<ScoreEntry> data) {
            screen.fillFriendRanks(data);
        }
    };

    public app.callbacks.Action<app.collect.FluentList<ScoreEntry>> globalRanksListener = new app.callbacks.Action<app.collect.FluentList<ScoreEntry>>() {

        @Override
        public void accept(app.collect.FluentList<ScoreEntry> data) {
            screen.fillGlobalRanks(data);
        }
    };

    /**
     * Both nextPageAction and previousPageAction put the friends' list back to its loading line
     * and refill only that list.
     */
    public app.callbacks.Task nextPageAction = new app.callbacks.Task(){@Override public void execute(){
        screen.showFriendLoading();
        platform.PlatformHolder.services.loadNextPage(friendRanksListener, screen.getRowLimit());
    }};

    public app.callbacks.Task previousPageAction = new app.callbacks.Task(){@Override public void execute(){
        screen.showFriendLoading();
        platform.PlatformHolder.services.loadPreviousPage(friendRanksListener, screen.getRowLimit());
    }};

    public app.callbacks.Task closeAction = new app.callbacks.Task(){@Override public void execute(){
        // The loaded scores are released before the stored callback runs.
        platform.PlatformHolder.services.releaseScores();
        pendingAction.execute();
    }};
    static{NativeLoader.load();}
}
