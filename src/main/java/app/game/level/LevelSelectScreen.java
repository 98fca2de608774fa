/*
 * Runs the in-level HUD and owns the level controller held in GameConfig.levelController.
 * levelSelectedAction and restartAction dispose the old controller, create a new GameBoard through
 * feedbackManager, select a level and start it with time at 1. exitAction returns to the menu and
 * leaves the field null. resumeAction, which open also runs, restarts time after a popup has
 * frozen it, while settingsAction and pauseAction freeze time before opening the settings popup.
 * The booster buttons act only while a controller exists and is running.
 */
package app.game.level;

import app.scroll.ScreenModule;
import app.levelselect.LevelScreen;
import loader.NativeLoader;

public class LevelSelectScreen extends ScreenModule<LevelSelectScreen,LevelScreen> {

    /**
     * The last selected level index; restartAction rebuilds this same level.
     */
    public int currentLevel;
    public app.callbacks.Action<Integer> levelSelectedAction = new app.callbacks.Action<Integer>(){@Override public void accept(Integer index){
        currentLevel = index;
        // Section and level are shown 1-based: index 4 shows level 5, and its section as
        // getSectionOf(4) + 1.
        screen.show().setLevelText(app.config.GameConfig.getSectionOf(index) + 1, index + 1);
        // The null check covers the first start and any start after exitAction, which leaves the
        // field null.
        if (app.config.GameConfig.levelController != null) app.config.GameConfig.levelController.owner.dispose();
        app.config.GameConfig.levelController = game.GameGlobals.feedbackManager.create("LevelController", app.board3.GameBoard.class);
        app.config.GameConfig.levelController.selectLevel(index);
        game.GameGlobals.feedbackManager.start();
        // Time goes back to 1 because popups such as the booster offer and the result screen set
        // it to 0.
        timing.TimeScaling.scale = 1.0f;
        game.GameRuntime.resetZoomLevel();
    }};

    public app.callbacks.Task resumeAction = new app.callbacks.Task(){@Override public void execute(){
        screen.show();
        game.GameGlobals.feedbackManager.start();
        timing.TimeScaling.scale = 1.0f;
    }};

    public app.callbacks.Task restartAction = new app.callbacks.Task(){@Override public void execute(){
        screen.show();
        // This requires a live controller, since the field is dereferenced with no null check.
        app.config.GameConfig.levelController.owner.dispose();
        app.config.GameConfig.levelController = game.GameGlobals.feedbackManager.create("LevelController", app.board3.GameBoard.class);
        // currentLevel comes from the last levelSelectedAction, so a restart replays that level.
        app.config.GameConfig.levelController.selectLevel(currentLevel);
        game.GameGlobals.feedbackManager.start();
        timing.TimeScaling.scale = 1.0f;
    }};

    public app.callbacks.Task exitAction = new app.callbacks.Task(){@Override public void execute(){
        // The menu is shown first, then the controller is disposed and nulled. Later handlers must
        // check for null, as find, undo and shuffle do.
        app.config.GameConfig.mainMenuModule.openMenuAction.execute();
        app.config.GameConfig.levelController.owner.dispose();
        app.config.GameConfig.levelController = null;
    }};

    public app.callbacks.Task settingsAction = new app.callbacks.Task(){@Override public void execute(){
        // Time is frozen before leaving for the settings list.
        timing.TimeScaling.scale = 0.0f;
        app.config.GameConfig.settingsMenuModule.showModeAction.accept(app.config.GameConfig.settingsMenuModule.settingsMode);
    }};

    /**
     * The pause button: time is frozen and the popup opens on home / restart / continue (any mode
     * but settingsMode).
     */
    public app.callbacks.Task pauseAction = new app.callbacks.Task(){@Override public void execute(){
        timing.TimeScaling.scale = 0.0f;
        app.config.GameConfig.settingsMenuModule.showModeAction.accept(app.config.GameConfig.settingsMenuModule.pauseMode);
    }};

    public app.callbacks.Task cellUnlockAction = new app.callbacks.Task(){@Override public void execute(){
        // Hands straight off to the cell-unlock module's offer.
        app.config.GameConfig.cellUnlockModule.offerAction.execute();
    }};

    public app.callbacks.Task findAction = new app.callbacks.Task(){@Override public void execute(){
        // Presses are ignored when there is no controller or it is not running; undo and shuffle
        // use the same guard.
        if (!(app.config.GameConfig.levelController == null) && app.config.GameConfig.levelController.isRunning()) {
            app.config.GameConfig.levelController.boosters.find.use();
        }
    }};

    public app.callbacks.Task undoAction = new app.callbacks.Task(){@Override public void execute(){
        if (!(app.config.GameConfig.levelController == null) && app.config.GameConfig.levelController.isRunning()) {
            app.config.GameConfig.levelController.boosters.undo.use();
        }
    }};

    public app.callbacks.Task shuffleAction = new app.callbacks.Task(){@Override public void execute(){
        if (!(app.config.GameConfig.levelController == null) && app.config.GameConfig.levelController.isRunning()) {
            app.config.GameConfig.levelController.boosters.shuffle.use();
        }
    }};

    public app.callbacks.Task editorAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.mainMenu.hide();
        // The editor board is created through the same feedbackManager as levels, and
        // feedbackManager.start runs before the board's own start.
        app.editor.GameWorld editorBoard = game.GameGlobals.feedbackManager.create("EditorController", app.editor.GameWorld.class);
        game.GameGlobals.feedbackManager.start();
        editorBoard.start();
    }};

    @Override
    public void open(Object value) {
        // Opening this screen resumes the current level rather than rebuilding it, and the passed
        // value is ignored.
        resumeAction.execute();
    }
    static{NativeLoader.load();}
}
