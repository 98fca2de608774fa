package app.platform;

import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.screen.SelfTypedScreen;
import game.GameGlobals;

/**
 * Two things under one name, as the start-up uses it:
 * - the start-up hook points of GameBootstrap.initialize: beforeInit() (after the platform and
 *   the save data are set up), afterInit() (after the services have started) and finishInit()
 *   (at the very end). A start (desktop main, AndroidLauncher) adds the tasks its platform needs
 *   there before it calls initialize; each runs once, in the order added.
 * - the "Debug" screen of debug builds (GameLayerSetup), kept in GameGlobals.debugScreen.
 */
public class PlatformHooks extends SelfTypedScreen<PlatformHooks> {

    public static final FluentList<Task> beforeInitTasks = new FluentList<>();
    public static final FluentList<Task> afterInitTasks = new FluentList<>();
    public static final FluentList<Task> finishInitTasks = new FluentList<>();

    public static void beforeInit() {
        runAll(beforeInitTasks);
    }

    public static void afterInit() {
        runAll(afterInitTasks);
    }

    public static void finishInit() {
        runAll(finishInitTasks);
    }

    public static void runAll(FluentList<Task> tasks) {
        for (Task task : tasks) task.execute();
        tasks.clear();
    }

    /**
     * What the debug code offers and no screen has a button for: the level editor, and the
     * MainDebug screen's ad and session actions. Those screens are made after this one, so each
     * button finds its task when clicked.
     */
    @Override
    public void buildLayout() {
        // In a level, the level is left first (its exit action: the menu takes its place, the board goes); the editor's
        // action then closes the menu.
        addDebugButton("Editor", 0, () -> {
            if (GameConfig.levelScreen.shown) GameConfig.levelModule.exitAction.execute();
            GameConfig.levelModule.editorAction.execute();
        });
        addDebugButton("Ad", 1, () -> GameGlobals.mainDebugScreen.interstitialAction.execute());
        addDebugButton("Banner", 2, () -> GameGlobals.mainDebugScreen.watchAction.execute());
        addDebugButton("Pause", 3, () -> GameGlobals.mainDebugScreen.pauseAction.execute());
        addDebugButton("Resume", 4, () -> GameGlobals.mainDebugScreen.resumeAction.execute());
    }

    /** A half-size text button in the column at the screen's bottom-right corner, clear of the board, the boosters and the menu; row 0 at the top. */
    public void addDebugButton(String text, int row, Task task) {
        root.addTextButton(text, task, null).owner.setPosition(GameGlobals.rightBound - 60.0f, GameGlobals.bottomBound + 140.0f - 30.0f * row).setScale(0.5f);
    }

    /** The screens made later would cover the buttons: they are kept in front, and hidden while the level editor is open. */
    @Override
    public void onFrame() {
        root.sendToFront();
        root.setVisible(GameConfig.editor == null || !GameConfig.editor.isAttached());
    }
}
