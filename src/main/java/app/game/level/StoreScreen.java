package app.game.level;

import app.scroll.ScrollScreen;
import app.callbacks.Task;
import app.rank.RankEntry;
import app.store.StorePanel;
import loader.NativeLoader;

public class StoreScreen extends ScrollScreen<StoreScreen,StorePanel> {

    /**
     * Set only on the signed-in path of purchaseResult, and run by closeAction.
     */
    public app.callbacks.Task pendingAction = null;

    public app.callbacks.Action<Task> purchaseResult = new app.callbacks.Action<Task>(){@Override public void accept(Task cb){
        game.GameRuntime.reportEvent(game.GameRuntime.getString(app.config.Theme.OVERLAY_RANK_BUTTON), new app.config.IntOptionsBuilder().setFirst(app.config.GameConfig.getCurrentLevel()));
        // When signed in, this keeps the callback, clears earlier offers, then requests both lists
        // with their row limits. Signed out, it only requests offers and leaves pendingAction
        // unchanged.
        if (app.config.GameConfig.signedIn) {
            pendingAction = cb;
            screen.show();
            screen.hideOffers().reset();
            app.integration.StoreClient.instance.showOffers(app.config.GameConfig.footerText, bottomOffers, screen.getTopLimit(), topOffers, screen.getRowLimit(), app.config.GameConfig.getCurrentLevel());
        } else {
            app.integration.StoreClient.instance.requestOffers(app.config.GameConfig.footerText, app.config.GameConfig.getCurrentLevel());
        }
    }};

    public app.callbacks.Action<app.collect.FluentList<RankEntry>> topOffers = new app.callbacks.Action<app.collect.FluentList<RankEntry>>() {

        @Override
        public void accept(app.collect.FluentList<RankEntry> data) {
            screen.fillOffers(data);
        }
    };

    public app.callbacks.Action<app.collect.FluentList<RankEntry>> bottomOffers = new app.callbacks.Action<app.collect.FluentList<RankEntry>>() {

        @Override
        public void accept(app.collect.FluentList<RankEntry> data) {
            screen.fillBottomOffers(data);
        }
    };

    /**
     * Both restoreAction and claimAction hide the current offers and refill only the top list.
     */
    public app.callbacks.Task restoreAction = new app.callbacks.Task(){@Override public void execute(){
        screen.hideOffers();
        app.integration.StoreClient.instance.restoreOffers(topOffers, screen.getRowLimit());
    }};

    public app.callbacks.Task claimAction = new app.callbacks.Task(){@Override public void execute(){
        screen.hideOffers();
        app.integration.StoreClient.instance.claimOffers(topOffers, screen.getRowLimit());
    }};

    public app.callbacks.Task closeAction = new app.callbacks.Task(){@Override public void execute(){
        // The store is closed before the stored callback runs.
        app.integration.StoreClient.instance.closeStore();
        pendingAction.execute();
    }};
    static{NativeLoader.load();}
}
