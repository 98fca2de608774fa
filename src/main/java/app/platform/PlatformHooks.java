package app.platform;

import app.callbacks.Task;
import app.collect.FluentList;
import app.screen.SelfTypedScreen;

/**
 * Two things under one name, as the start-up uses it:
 * - the start-up hook points of GameBootstrap.initialize: beforeInit() (after the platform and
 *   the save data are set up), afterInit() (after the services have started) and finishInit()
 *   (at the very end). A start (desktop main, AndroidLauncher) adds the tasks its platform needs
 *   there before it calls initialize; each runs once, in the order added.
 * - the "Debug" screen of debug builds (GameLayerSetup), kept in GameGlobals.soundBank.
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

    @Override
    public void buildLayout() {
    }
}
