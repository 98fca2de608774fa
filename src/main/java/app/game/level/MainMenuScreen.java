package app.game.level;

import app.scroll.ScrollScreen;
import app.levelselect.MenuScreen;
import loader.NativeLoader;

public class MainMenuScreen extends ScrollScreen<MainMenuScreen,MenuScreen> {

    public app.callbacks.Task playAction = new app.callbacks.Task(){@Override public void execute(){
        // Time scale 1 resumes play that the result, booster and home actions froze at 0.
        app.time.TimeScaling.scale = 1.0f;
        screen.addTopButtons(ui.modules.ModuleBase.isReadyToSubmit(), app.config.GameConfig.scoreFrameStyle.updateCamera());
        screen.setLeaderboardVisible(app.config.GameConfig.campaignEnabled);
        screen.setCoinCount(game.GameRuntime.profileStore.value.coins.getValue());
        screen.show();
    }};

    public app.callbacks.Task adAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.effectBank.hud.execute();
    }};

    public app.callbacks.Task levelSelectAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.modeToggle.modeListener.accept(app.config.GameConfig.modeToggle.listMode);
    }};

    public app.callbacks.Task settingsAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.shopFrame.showAction.execute();
    }};

    public app.callbacks.Task saveAction = new app.callbacks.Task(){@Override public void execute(){
        // && binds tighter than ||, so this reads (network and removeAds) or soundEnabled. Slots
        // are cleared, then refilled with zeros for each value of range(slot count - 1).
        if (game.TimeUtils.hasNetwork() && game.GameRuntime.purchaseManager.value.removeAds.value || (game.GameRuntime.gameState.value.soundEnabled)) {
            game.GameRuntime.profileStore.value.slots.clear();
            for (int i : game.TimeUtils.range(app.config.GameConfig.levelConfig.slots.count() - 1)) {
                game.GameRuntime.profileStore.value.slots.add(0);
            }
        }
        // This runs after the first block, so with network and starterPack the slots always end as
        // a single zero.
        if (game.TimeUtils.hasNetwork() && game.GameRuntime.purchaseManager.value.starterPack.value) {
            game.GameRuntime.profileStore.value.slots.clear();
            game.GameRuntime.profileStore.value.slots.add(0);
        }
        app.config.GameConfig.regularFontStyle.levelAction.accept(app.config.GameConfig.getCurrentLevel());
    }};

    public app.callbacks.Task continueAction = new app.callbacks.Task(){@Override public void execute(){
        // playAction is handed to the confirm screen to run once it is confirmed.
        app.config.GameConfig.confirmScreen.confirmAction.accept(playAction);
    }};

    public app.callbacks.Task shopAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.buttonFrameStyle.onMode.execute();
    }};

    public app.callbacks.Task quitAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showRatePrompt();
    }};

    public app.callbacks.Task rebuildAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.scoreFrameStyle.showAction.execute();
    }};

    public app.callbacks.Task reviewAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.regularFontStyle.editorAction.execute();
    }};
    static{NativeLoader.load();}
}
