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
     * Refreshes the view, then resets a stale selection, and only then sets the submit state, so
     * that state reflects the reset.
     */
    public Task applyAction = new Task() {
        @Override
        public void execute() {
            screen.show();
            refreshSelection();
            screen.setSubmitEnabled(isReadyToSubmit());
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };
    public Action<Integer> onEnabledChanged = new Action<Integer>() {
        @Override
        public void accept(Integer x) {
            // Already selected ids are ignored.
            if (canSelect(x)) {
                addSelected(x);
                // A new selection drops any earlier confirmation and is saved before the screen is
                // updated.
                GameRuntime.gameState.value.giftConfirmed = false;
                GameRuntime.gameState.saveDump();
                screen.setSubmitEnabled(isReadyToSubmit());
                onSelectionChanged();
                onItemSelected(x);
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
    public Action<Integer> onConfirmedChanged = new Action<Integer>() {
        @Override
        public void accept(final Integer value) {
            // Checked only before the banner; the result callback does not check again.
            if (canSelect(value)) {
                GameRuntime.showRewardedVideo(new AdCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // The selection is added only when the banner reports success; otherwise
                        // nothing changes.
                        if (result) {
                            addSelected(value);
                            GameRuntime.gameState.saveDump();
                            screen.setSubmitEnabled(isReadyToSubmit());
                            onPromptFinished();
                            onItemSelected(value);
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
    public Task enableAction = new Task() {
        @Override
        public void execute() {
            GameRuntime.showRewardedVideo(new AdCallback() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        // Confirmation is set only on a successful banner result.
                        GameRuntime.gameState.value.giftConfirmed = true;
                        GameRuntime.gameState.saveDump();
                        screen.setSubmitEnabled(isReadyToSubmit());
                        onPromptFinished();
                    }
                }
            });

        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };
    public Task refreshAction = new Task() {
        @Override
        public void execute() {
            // The picked id goes through the same check as a user selection, so an already
            // selected id changes nothing.
            onEnabledChanged.accept(RandomUtils.between(0, getMaxSelectable()));
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };

    // Resets the selection when the gift level no longer matches the current level
    public void refreshSelection() {
        // The stored gift level tracks level + 3; when they differ the selection and confirmation
        // are discarded and saved.
        if (GameRuntime.gameState.value.giftLevel != getMinLevel()) {
            GameRuntime.gameState.value.giftLevel = getMinLevel();
            GameRuntime.gameState.value.pickedChests.clear();
            GameRuntime.gameState.value.giftConfirmed = false;
            GameRuntime.gameState.saveDump();
        }
    }

    public static boolean canSelect(int id) {
        return !GameRuntime.gameState.value.pickedChests.containsEqual(id);
    }

    public static boolean isReadyToSubmit() {
        // Submitting is allowed when nothing is selected or the selection has been confirmed.
        return !hasSelected() || GameRuntime.gameState.value.giftConfirmed;
    }

    public static boolean isBlocked(int id) {
        return !canSelect(id);
    }

    public static int getMinLevel() {
        return GameConfig.getLevelsCompleted() + 3;
    }

    public static boolean hasSelected() {
        return GameRuntime.gameState.value.pickedChests.size() > 0;
    }

    public static void addSelected(int id) {
        GameRuntime.gameState.value.pickedChests.add(id);
    }

    @Override
    public void onShow() {
        // Drops a selection left over from a different level before the module is shown.
        refreshSelection();
    }

    public abstract void onSelectionChanged();

    public abstract void onPromptFinished();

    public abstract void onItemSelected(int id);

    public abstract int getMaxSelectable();
}
