package app.game.level;

import app.scroll.ScreenModule;
import app.levelselect.MenuScreen;
import loader.NativeLoader;

public class MainMenuScreen extends ScreenModule<MainMenuScreen,MenuScreen> {

    public app.callbacks.Task openMenuAction = new app.callbacks.Task(){@Override public void execute(){
        // Time scale 1 resumes play that the result, booster and home actions froze at 0.
        timing.TimeScaling.scale = 1.0f;
        screen.addTopButtons(ui.modules.ModuleBase.hasFreePick(), app.config.GameConfig.spinWheelModule.canSpin());
        screen.setLeaderboardVisible(app.config.GameConfig.leaderboardEnabled);
        screen.setCoinCount(game.GameRuntime.analyticsHelper.value.coins.getValue());
        // The menu takes the level's place: its HUD closes, and the menu holds the level.
        app.config.GameConfig.levelScreen.hide();
        screen.show();
    }};

    public app.callbacks.Task stageSelectAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.stageSelectModule.showStagesAction.execute();
    }};

    public app.callbacks.Task settingsAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.settingsMenuModule.showModeAction.accept(app.config.GameConfig.settingsMenuModule.settingsMode);
    }};

    @Override
    public void open(Object value) {
        openMenuAction.execute();
    }

    public app.callbacks.Task languageAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.languageModule.showAction.execute();
    }};

    public app.callbacks.Task playAction = new app.callbacks.Task(){@Override public void execute(){
        // && binds tighter than ||, so this reads (debug build and removeAds) or debugEnabled. The
        // stars are cleared, then refilled with a zero for each value of range(map count - 1).
        if (game.TimeUtils.isDebug() && game.GameRuntime.purchaseManager.value.removeAds.value || (game.GameRuntime.gameState.value.debugEnabled)) {
            game.GameRuntime.analyticsHelper.value.values.clear();
            for (int i : game.TimeUtils.range(app.config.GameConfig.levelMaps.maps.size() - 1)) {
                game.GameRuntime.analyticsHelper.value.values.add(0);
            }
        }
        // This runs after the first block, so in a debug build with starterPack the stars always
        // end as a single zero.
        if (game.TimeUtils.isDebug() && game.GameRuntime.purchaseManager.value.starterPack.value) {
            game.GameRuntime.analyticsHelper.value.values.clear();
            game.GameRuntime.analyticsHelper.value.values.add(0);
        }
        app.config.GameConfig.levelModule.levelSelectedAction.accept(app.config.GameConfig.getLevelsCompleted());
    }};

    public app.callbacks.Task rateDialogAction = new app.callbacks.Task(){@Override public void execute(){
        // openMenuAction is handed to the rate dialog, which runs it once the player answers.
        app.config.GameConfig.rateDialogModule.askAction.accept(openMenuAction);
    }};

    public app.callbacks.Task exitDialogAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.exitDialogModule.showDialogAction.execute();
    }};

    public app.callbacks.Task ratePromptAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showRatePrompt();
    }};

    public app.callbacks.Task spinAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.spinWheelModule.showAction.execute();
    }};

    public app.callbacks.Task editorAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.levelModule.editorAction.execute();
    }};
    static{NativeLoader.load();}
}
