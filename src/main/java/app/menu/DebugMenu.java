/*
 * Debug key bindings that are built once and polled every frame, active only when
 * TimeUtils.isDebug() is true. runActions builds the list through registerActions on its first
 * debug call, then calls update on each binding. Each binding pairs a key from Resources.bindings
 * with a Task that changes the global TimeScaling.scale, prints the scene tree, refreshes texts,
 * toggles GameRuntime.ready, or deletes saved data and exits. Loading the class also runs
 * NativeLoader.load().
 */
package app.menu;

import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import loader.NativeLoader;
import app.input.InputBinding;
import game.GameGlobals;
import game.GameRuntime;
import game.Resources;
import game.TimeUtils;
import input.KeyBindings;
import timing.TimeScaling;

public class DebugMenu extends GameConfig {
    /**
     * Null until registerActions runs; a second registerActions call replaces the list with fresh
     * bindings.
     */
    public static FluentList<InputBinding> actions;

    static {
        NativeLoader.load();
    }

    public static void runActions() {
        if (!TimeUtils.isDebug()) {
            return; //do nothing
        }
        // Built lazily, so no bindings are created in a non-debug run.
        if (actions == null) {
            registerActions();
        }
        for (InputBinding action : actions) {
            action.update();
        }
    }

    public static void registerActions() {
        actions = new FluentList<InputBinding>();
        KeyBindings bindings = Resources.bindings;

        actions.add(bindings.resetTimeScale.bind(new Task() {
            @Override
            public void execute() {
                // Sets an absolute value, so it undoes any number of speedUp and slowDown steps;
                // fastTimeScale below also sets an absolute 5.0 whatever the current scale.
                TimeScaling.scale = 1.0f;
            }
        }));

        actions.add(bindings.fastTimeScale.bind(new Task() {
            @Override
            public void execute() {
                TimeScaling.scale = 5.0f;
            }
        }));

        actions.add(bindings.speedUp.bind(new Task() {
            @Override
            public void execute() {
                // speedUp and slowDown use the same factor, so they undo each other up to float
                // rounding. For example, 1.0 becomes 1.7 and then 1.0 again.
                TimeScaling.scale *= 1.7f;
                TimeUtils.logTimeScale(TimeScaling.scale);
            }
        }));

        // A second key with the same effect as speedUp.
        actions.add(bindings.speedUpAlt.bind(new Task() {
            @Override
            public void execute() {
                TimeScaling.scale *= 1.7f;
                TimeUtils.logTimeScale(TimeScaling.scale);
            }
        }));

        actions.add(bindings.slowDown.bind(new Task() {
            @Override
            public void execute() {
                TimeScaling.scale /= 1.7f;
                TimeUtils.logTimeScale(TimeScaling.scale);
            }
        }));

        actions.add(bindings.flushLayout.bind(new Task() {
            @Override
            public void execute() {
                GameGlobals.mainScene.printTreePlain();
            }
        }));

        actions.add(bindings.refreshTexts.bind(new Task() {
            @Override
            public void execute() {
                GameRuntime.textBindings.refreshAll();
            }
        }));

        actions.add(bindings.toggleWatch.bind(new Task() {
            @Override
            public void execute() {
                GameRuntime.ready = !GameRuntime.ready;
                TimeUtils.log("watch ready " + GameRuntime.ready);
            }
        }));

        actions.add(bindings.clearTempMusic.bind(new Task() {
            @Override
            public void execute() {
                // Scores are submitted before the file is deleted and the process exits.
                GameRuntime.submitScores();
                GameRuntime.openFile("_tempMusic").delete();
                GameRuntime.exitWithReason("deleting _tempMusic");
            }
        }));

        actions.add(bindings.resetAll.bind(new Task() {
            @Override
            public void execute() {
                // Unlike clearTempMusic, this also clears the analytics and game state dumps and
                // exits through exitGame.
                GameRuntime.submitScores();
                GameRuntime.openFile("_tempMusic").delete();
                GameRuntime.analyticsHelper.clearDump();
                GameRuntime.gameState.clearDump();
                GameRuntime.exitGame();
            }
        }));
    }
}
