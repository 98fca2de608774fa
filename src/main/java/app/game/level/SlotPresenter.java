/*
 * Runs a prize wheel of eight slots, each with coins, a booster name and a booster count.
 * refreshAction rebuilds the screen and reshuffles the slots. spinAction picks one slot, credits
 * its prize at once, saves, and starts the cooldown kept in gameState.lastSpinTime, which canSpin,
 * getNextSpinTime and onRefresh all read. Rewarded videos either clear that wait or pay the last
 * prize again, times the multiplier less one.
 */
package app.game.level;

import app.callbacks.Task;
import adcallback.AdCallback;
import app.collect.FluentList;
import app.config.GameConfig;
import app.config.IntOptionsBuilder;
import app.config.Theme;
import app.levelselect.SpinScreen;
import app.scroll.ScreenModule;
import loader.NativeLoader;
import game.Clock;
import game.GameRuntime;
import util.RandomUtils;
import time.CalendarTime;

public class SlotPresenter extends ScreenModule<SlotPresenter, SpinScreen> {
    /**
     * These are parallel lists: the same index gives one slot's coins, rate, booster count and
     * booster name. loadSlots refills them in shuffled order.
     */
    public FluentList<Integer> slotValues = new FluentList<>();
    public FluentList<Float> slotRates = new FluentList<>();
    public FluentList<Integer> slotCounts = new FluentList<>();
    public FluentList<String> slotNames = new FluentList<>();
    /**
     * These hold the last spin's prize, which doubleRewardAction reads again.
     */
    public int wonCoins;
    public String wonBooster;
    public int wonBoosterCount;

    public Task refreshAction = new Task() {
        @Override
        public void execute() {
            screen.build();
            // Slots are reloaded before the labels are added, so the wheel shows the new shuffle.
            loadSlots();
            screen.applyState(canSpin(), getNextSpinTime());
            screen.addWheelLabels(slotValues, slotCounts, slotNames);
        }
    };

    @Override
    public void onRefresh() {
        // While no reward is pending, once the wait has passed, the last-spin time is dropped. The screen
        // then shows the ready state with no countdown.
        if (!screen.rewardPending && canSpin()) {
            GameRuntime.gameState.value.lastSpinTime = null;
            screen.applyState(true, null);
        }
    }

    // A spin is available once the configured wait since the last spin has passed.
    public boolean canSpin() {
        // lastSpinTime holds the time of the last spin. Null means no wait is pending, either
        // because no spin happened yet or because an ad skipped it.
        if (GameRuntime.gameState.value.lastSpinTime == null) {
            return true;
        }

        // Example: with spinCooldown at 60, a spin 59 minutes ago still waits and one 60 minutes
        // ago is allowed, since the test is >=.
        return Clock.now().durationSince(GameRuntime.gameState.value.lastSpinTime).getMinutes() >= GameRuntime.readIntSetting(Theme.spinCooldown);
    }

    public final void loadSlots() {
        slotValues.clear();
        slotRates.clear();
        slotCounts.clear();
        slotNames.clear();

        // Each shuffled index pulls the value, rate and count at that config position, so they
        // stay paired. Booster names are drawn apart from that order.
        FluentList<Integer> order = FluentList.range(8).shuffle();
        FluentList<String> names = GameConfig.boosterModule.iconOptions();
        for (int index : order) {
            slotValues.add(GameConfig.slotValues.get(index));
            slotRates.add(GameConfig.slotRates.get(index));
            slotCounts.add(GameConfig.slotCounts.get(index));
            slotNames.add(names.drawRandom());
        }
    }

    public final CalendarTime getNextSpinTime() {
        // Null mirrors canSpin's null case: with no wait there is no next-spin time.
        if (GameRuntime.gameState.value.lastSpinTime == null) {
            return null;
        }

        return GameRuntime.gameState.value.lastSpinTime.plusMinutes(GameRuntime.readIntSetting(Theme.spinCooldown));
    }

    public Task spinAction = new Task() {
        @Override
        public void execute() {
            if (canSpin()) {
                // slot indexes all four parallel lists, so the coins, booster and count all belong
                // to one slot.
                int slot = RandomUtils.between(0, 8);
                wonCoins = slotValues.get(slot);
                wonBooster = slotNames.get(slot);
                wonBoosterCount = slotCounts.get(slot);

                screen.startSpin(slot, slotValues.get(slot), slotNames.get(slot), slotCounts.get(slot));
                GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.spinEvent), new IntOptionsBuilder().setLevel(GameConfig.getLevelsCompleted()));

                // The prize is credited and saved here, at spin time. collectAction only reports
                // the event and ends the animation.
                GameRuntime.analyticsHelper.value.coins.add(wonCoins);
                if (wonBoosterCount > 0) {
                    GameConfig.boosterModule.iconCounter(wonBooster).add(wonBoosterCount);
                }
                GameRuntime.analyticsHelper.saveDump();
                // startCooldown stamps the current time and saves gameState. The next canSpin is
                // then false unless the cooldown is zero or less.
                startCooldown();

                // The next spin time is lastSpinTime plus spinCooldown minutes. For example, a
                // spin at 10:00 with 60 gives 11:00.
                screen.applyState(canSpin(), getNextSpinTime());
            }
        }
    };

    public Task skipWaitAction = new Task() {
        @Override
        public void execute() {
            GameRuntime.showRewardedVideo(new AdCallback() {
                @Override
                public void onResult(boolean status) {
                    // Only a finished video clears the wait. A null lastSpinTime makes canSpin
                    // true, and saving gameState keeps the cleared wait.
                    if (status) {
                        GameRuntime.gameState.value.lastSpinTime = null;
                        screen.applyState(true, null);
                        GameRuntime.gameState.saveDump();

                        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.skipWaitEvent), new IntOptionsBuilder().setLevel(GameConfig.getLevelsCompleted()));
                        GameRuntime.playSound("Star Collect");
                    }
                }
            });
        }
    };

    public Task backAction = new Task() {
        @Override
        public void execute() {
            GameConfig.mainMenuModule.action.execute();
        }
    };

    public Task collectAction = new Task() {
        @Override
        public void execute() {
            GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.spinCollectEvent), new IntOptionsBuilder().setLevel(GameConfig.getLevelsCompleted()));
            screen.finishSpin();
        }
    };

    public Task doubleRewardAction = new Task() {
        @Override
        public void execute() {
            GameRuntime.showRewardedVideo(new AdCallback() {
                @Override
                public void onResult(boolean status) {
                    if (status) {
                        // Adds the prize times the multiplier minus one on top of what spinAction
                        // already paid. With multiplier 2 and 50 coins it adds 50, so the total of
                        // 100 matches what showReward displays.
                        GameRuntime.analyticsHelper.value.coins.add(wonCoins * (GameConfig.remoteConfig.rewardMultiplier - 1));
                        if (wonBoosterCount > 0) {
                            GameConfig.boosterModule.iconCounter(wonBooster).add(wonBoosterCount * (GameConfig.remoteConfig.rewardMultiplier - 1));
                        }
                        GameRuntime.analyticsHelper.saveDump();
                        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.doubleRewardEvent), new IntOptionsBuilder().setLevel(GameConfig.getLevelsCompleted()));
                        screen.showReward(wonCoins * GameConfig.remoteConfig.rewardMultiplier, wonBooster, wonBoosterCount * GameConfig.remoteConfig.rewardMultiplier);
                    }
                }
            });
        }
    };

    /**
     * Sets the start of the wait to now and saves it. canSpin and getNextSpinTime both measure
     * from this stamp.
     */
    public final void startCooldown() {
        GameRuntime.gameState.value.lastSpinTime = Clock.now();
        GameRuntime.gameState.saveDump();
    }

    static {
        NativeLoader.load();
    }
}
