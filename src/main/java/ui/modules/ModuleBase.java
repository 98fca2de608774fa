package ui.modules;

import app.callbacks.Action;
import app.callbacks.ConsumerTasks;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.config.GameConfig;
import adcallback.AdCallback;
import app.scroll.ScreenModule;
import game.GameRuntime;
import loader.NativeLoader;
import util.RandomUtils;

public abstract class ModuleBase<TModule extends ModuleBase<TModule, TScreen>, TScreen extends ScreenBase<TScreen, TModule>> extends ScreenModule<TModule, TScreen> {
    static {
        NativeLoader.load();
    }
    /**
     * Shows the screen, then drops the picks of an earlier level, and only then shows the chests,
     * so that they reflect the reset.
     */
    public Task openAction = new Task() {
        @Override
        public void execute() {
            screen.show();
            resetIfLevelChanged();
            screen.showChests(hasFreePick());
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };
    public Action<Integer> pickAction = new Action<Integer>() {
        @Override
        public void accept(Integer x) {
            // Already picked chests are ignored.
            if (canPick(x)) {
                markPicked(x);
                // A new pick drops any earlier confirmation and is saved before the screen is
                // updated.
                GameRuntime.gameState.value.giftConfirmed = false;
                GameRuntime.gameState.saveDump();
                screen.showChests(hasFreePick());
                onFreePick();
                onChestPicked(x);
            }
        }

        @Override
        public Runnable toRunnable(Integer value) {
            return ConsumerTasks.toRunnable(this, value);
        }

        @Override
        public Task toTask(Integer value) {
            return ConsumerTasks.createTask(this, value);
        }
    };
    public Action<Integer> watchPickAction = new Action<Integer>() {
        @Override
        public void accept(final Integer value) {
            // Checked only before the video; the result callback does not check again.
            if (canPick(value)) {
                GameRuntime.showRewardedVideo(new AdCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // The pick is added only when the video reports success; otherwise
                        // nothing changes.
                        if (result) {
                            markPicked(value);
                            GameRuntime.gameState.saveDump();
                            screen.showChests(hasFreePick());
                            onWatched();
                            onChestPicked(value);
                        }
                    }
                });

            }
        }

        @Override
        public Runnable toRunnable(Integer value) {
            return ConsumerTasks.toRunnable(this, value);
        }

        @Override
        public Task toTask(Integer value) {
            return ConsumerTasks.createTask(this, value);
        }
    };
    public Task watchFreePickAction = new Task() {
        @Override
        public void execute() {
            GameRuntime.showRewardedVideo(new AdCallback() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        // Confirmation is set only on a successful video result.
                        GameRuntime.gameState.value.giftConfirmed = true;
                        GameRuntime.gameState.saveDump();
                        screen.showChests(hasFreePick());
                        onWatched();
                    }
                }
            });

        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };
    public Task randomPickAction = new Task() {
        @Override
        public void execute() {
            // The picked id goes through the same check as a user pick, so an already picked id
            // changes nothing.
            pickAction.accept(RandomUtils.between(0, chestCount()));
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };

    // Resets the picks when the gift level no longer matches the current level
    public void resetIfLevelChanged() {
        // The stored gift level tracks level + 3; when they differ the picks and confirmation
        // are discarded and saved.
        if (GameRuntime.gameState.value.giftLevel != giftLevel()) {
            GameRuntime.gameState.value.giftLevel = giftLevel();
            GameRuntime.gameState.value.pickedChests.clear();
            GameRuntime.gameState.value.giftConfirmed = false;
            GameRuntime.gameState.saveDump();
        }
    }

    public static boolean canPick(int id) {
        return !GameRuntime.gameState.value.pickedChests.containsEqual(id);
    }

    public static boolean hasFreePick() {
        // A pick is free when nothing is picked yet or a video has confirmed the next one.
        return !hasPicked() || GameRuntime.gameState.value.giftConfirmed;
    }

    public static boolean isPicked(int id) {
        return !canPick(id);
    }

    public static int giftLevel() {
        return GameConfig.getLevelsCompleted() + 3;
    }

    public static boolean hasPicked() {
        return GameRuntime.gameState.value.pickedChests.size() > 0;
    }

    public static void markPicked(int id) {
        GameRuntime.gameState.value.pickedChests.add(id);
    }

    @Override
    public void onShow() {
        // Drops picks left over from a different level before the module is shown.
        resetIfLevelChanged();
    }

    public abstract void onFreePick();

    public abstract void onWatched();

    public abstract void onChestPicked(int id);

    public abstract int chestCount();
}
