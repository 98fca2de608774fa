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
import save.SaveState;

/**
 * Grants a treasure reward when an item is selected and can multiply it after a successful ad.
 */
public class LevelRewardScreen extends ModuleBase<LevelRewardScreen, RewardScreen> {
  public String levelName;
  
  public int reward;
  
  public int rewardCount;
  
  public Task claimCoinsAction = new Task() {
      @Override
      public void execute() {
        // Claiming only reports the event with the total count and lets the screen finish. No
        // coins change here.
        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.claimCoinsEvent), (new IntOptionsBuilder()).setFirst(GameConfig.getLevelsCompleted()));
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
              public void onResult(boolean param2Boolean) {
                // Only a successful ad result pays. The base reward was already applied on
                // selection, so this passes rewardMultiplier − 1 further multiples. With reward 50 and
                // rewardMultiplier 3, it passes 100 and shows 150.
                if (param2Boolean) {
                  ((SaveState)GameRuntime.analyticsHelper.value).coins.add(LevelRewardScreen.getReward(LevelRewardScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  GameConfig.boosterModule.iconCounter(LevelRewardScreen.getLevelName(LevelRewardScreen.this)).add(LevelRewardScreen.getRewardCount(LevelRewardScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  // The change is saved before it is reported or shown.
                  GameRuntime.analyticsHelper.saveDump();
                  GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.doubleRewardEvent), (new IntOptionsBuilder()).setFirst(GameConfig.getLevelsCompleted()));
                  LevelRewardScreen.this.screen.showCoinsReward(LevelRewardScreen.getReward(LevelRewardScreen.this) * GameConfig.remoteConfig.rewardMultiplier, LevelRewardScreen.getLevelName(LevelRewardScreen.this), LevelRewardScreen.getRewardCount(LevelRewardScreen.this) * GameConfig.remoteConfig.rewardMultiplier);
                } 
              }
            });
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task skipAction = new Task() {
      @Override
      public void execute() {
        // Skip runs the same action as the pause-screen restart and the level replay.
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
    // The number of selectable items is fixed at 9.
    return 9;
  }
  
  @Override
  public void onChestPicked(int paramInt) {
    // The incoming index is overwritten, so the reward does not depend on which item was picked.
    // The reward is calculate(chestCoinsMin, chestCoinsMax + 1) × chestCoinsFactor.
    paramInt = RandomUtils.between(GameConfig.remoteConfig.chestCoinsMin, GameConfig.remoteConfig.chestCoinsMax + 1) * GameConfig.remoteConfig.chestCoinsFactor;
    this.reward = paramInt;
    ((SaveState)GameRuntime.analyticsHelper.value).coins.add(paramInt);
    String levelKey = GameConfig.boosterModule.randomIcon();
    this.levelName = levelKey;
    // The count starts at 1, and the doubling path multiplies it by rewardMultiplier for display.
    this.rewardCount = 1;
    // The new key's bar is reset before saving, so the save holds the fresh bar.
    GameConfig.boosterModule.iconCounter(levelKey).increment();
    GameRuntime.analyticsHelper.saveDump();
    this.screen.showTreasureReward(this.reward, this.levelName, this.rewardCount);
  }
  
  @Override
  public void onWatched() {
    GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.promptFinishedEvent), (new IntOptionsBuilder()).setFirst(GameConfig.getLevelsCompleted()));
  }
  
  @Override
  public void onFreePick() {
    GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.selectionChangedEvent), (new IntOptionsBuilder()).setFirst(GameConfig.getLevelsCompleted()));
  }
  
  // Static accessors used by the inner callbacks.
  public static int getReward(LevelRewardScreen paramLevelRewardScreen) {
    return paramLevelRewardScreen.reward;
  }
  
  public static String getLevelName(LevelRewardScreen paramLevelRewardScreen) {
    return paramLevelRewardScreen.levelName;
  }
  
  public static int getRewardCount(LevelRewardScreen paramLevelRewardScreen) {
    return paramLevelRewardScreen.rewardCount;
  }
}
