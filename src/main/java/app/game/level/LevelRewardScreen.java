package app.game.level;

import adcallback.AdCallback;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.config.GameConfig;
import app.config.IntOptionsBuilder;
import app.config.Theme;
import game.GameRuntime;
import util.RandomUtils;
import app.levelselect.RewardScreen;
import loader.NativeLoader;
import ui.modules.ModuleBase;

/**
 * Grants a treasure reward when a chest is picked and can multiply it after a successful ad.
 */
public class LevelRewardScreen extends ModuleBase<LevelRewardScreen, RewardScreen> {
  public String giftBooster;
  
  public int giftCoins;
  
  public int giftBoosterCount;
  
  public Task claimAction = new Task() {
      @Override
      public void execute() {
        // Claiming only reports the event with the completed level count and lets the screen
        // finish. No coins change here.
        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.giftClaimedEvent), (new IntOptionsBuilder()).setLevel(GameConfig.getLevelsCompleted()));
        LevelRewardScreen.this.screen.finishClaim();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task doubleRewardAction = new Task() {
      @Override
      public void execute() {
        GameRuntime.showRewardedVideo(new AdCallback() {
              @Override
              public void onResult(boolean success) {
                // Only a successful ad result pays. The base reward was already applied on
                // selection, so this passes rewardMultiplier − 1 further multiples. With giftCoins
                // 50 and rewardMultiplier 3, it passes 100 and shows 150.
                if (success) {
                  GameRuntime.analyticsHelper.value.coins.add(LevelRewardScreen.getGiftCoins(LevelRewardScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  GameConfig.boosterModule.iconCounter(LevelRewardScreen.getGiftBooster(LevelRewardScreen.this)).add(LevelRewardScreen.getGiftBoosterCount(LevelRewardScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  // The change is saved before it is reported or shown.
                  GameRuntime.analyticsHelper.saveDump();
                  GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.doubleRewardEvent), (new IntOptionsBuilder()).setLevel(GameConfig.getLevelsCompleted()));
                  LevelRewardScreen.this.screen.showCoinsReward(LevelRewardScreen.getGiftCoins(LevelRewardScreen.this) * GameConfig.remoteConfig.rewardMultiplier, LevelRewardScreen.getGiftBooster(LevelRewardScreen.this), LevelRewardScreen.getGiftBoosterCount(LevelRewardScreen.this) * GameConfig.remoteConfig.rewardMultiplier);
                } 
              }
            });
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task closeAction = new Task() {
      @Override
      public void execute() {
        // Close goes back to the main menu, as the exit dialog's cancel and the level-complete back
        // button do.
        GameConfig.mainMenuModule.action.execute();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  static {
    NativeLoader.init();
  }
  
  @Override
  public int chestCount() {
    // The number of chests is fixed at 9.
    return 9;
  }
  
  @Override
  public void onChestPicked(int chest) {
    // The incoming chest index is overwritten, so the reward does not depend on which chest was
    // picked.
    // The reward is calculate(chestCoinsMin, chestCoinsMax + 1) × chestCoinsFactor.
    chest = RandomUtils.between(GameConfig.remoteConfig.chestCoinsMin, GameConfig.remoteConfig.chestCoinsMax + 1) * GameConfig.remoteConfig.chestCoinsFactor;
    this.giftCoins = chest;
    GameRuntime.analyticsHelper.value.coins.add(chest);
    String booster = GameConfig.boosterModule.randomIcon();
    this.giftBooster = booster;
    // The count starts at 1, and the doubling path multiplies it by rewardMultiplier for display.
    this.giftBoosterCount = 1;
    // The drawn booster's count grows before saving, so the save holds it.
    GameConfig.boosterModule.iconCounter(booster).increment();
    GameRuntime.analyticsHelper.saveDump();
    this.screen.showTreasureReward(this.giftCoins, this.giftBooster, this.giftBoosterCount);
  }
  
  @Override
  public void onWatched() {
    GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.giftWatchedEvent), (new IntOptionsBuilder()).setLevel(GameConfig.getLevelsCompleted()));
  }
  
  @Override
  public void onFreePick() {
    GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.giftFreePickEvent), (new IntOptionsBuilder()).setLevel(GameConfig.getLevelsCompleted()));
  }
  
  // Static accessors used by the inner callbacks.
  public static int getGiftCoins(LevelRewardScreen presenter) {
    return presenter.giftCoins;
  }
  
  public static String getGiftBooster(LevelRewardScreen presenter) {
    return presenter.giftBooster;
  }
  
  public static int getGiftBoosterCount(LevelRewardScreen presenter) {
    return presenter.giftBoosterCount;
  }
}
