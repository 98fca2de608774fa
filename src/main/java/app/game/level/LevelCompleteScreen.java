package app.game.level;

import adcallback.AdCallback;
import platform.PlatformHolder;
import app.callbacks.Action;
import app.callbacks.ConsumerTasks;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.callbacks.TripleAction;
import app.config.GameConfig;
import app.config.IntOptionsBuilder;
import app.config.Theme;
import app.score.ScoreEntry;
import game.GameGlobals;
import game.GameRuntime;
import util.RandomUtils;
import timing.TimeScaling;
import app.levelselect.LevelFinishScreen;
import loader.NativeLoader;
import save.SaveState;
import app.scroll.ScreenModule;
import app.settings.GameSettings;

/**
 * At the end of a level, this records the high score and chest counter and may grant a chest
 * reward. It then builds the finish ribbon and offers ad-based extras.
 */
public class LevelCompleteScreen extends ScreenModule<LevelCompleteScreen, LevelFinishScreen> {
  public int bonusCoins;
  
  public int levelIndex;
  
  public String levelKey;
  
  public int stars;
  
  static {
    NativeLoader.init();
  }
  
  public Task completeLevelAction = new Task() {
      @Override
      public void execute() {
        // Scores are submitted before any save-state change in this method.
        GameRuntime.submitScores();
        // Restores normal time, which the coin shop sets to 0.
        TimeScaling.scale = 1.0F;
        // The finish screen takes the level's place: its HUD closes, Next shows it again.
        GameConfig.levelScreen.hide();
        ((LevelFinishScreen)LevelCompleteScreen.this.screen).show();
        GameRuntime.resetZoomLevel();
        int i = GameConfig.levelController.currentIndex;
        LevelCompleteScreen.setLevelIndex(LevelCompleteScreen.this, i);
        // The level's stars serve as the score, the high-score entry and the chest counter step.
        int j = GameConfig.levelController.getStars();
        // If there is no entry yet for this index, the score is appended. Otherwise the stored
        // score is replaced only by a higher one.
        if (LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this) >= ((SaveState)GameRuntime.analyticsHelper.value).values.size()) {
          ((SaveState)GameRuntime.analyticsHelper.value).values.add(j);
        } else if (j > ((SaveState)GameRuntime.analyticsHelper.value).values.get(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)).intValue()) {
          ((SaveState)GameRuntime.analyticsHelper.value).values.set(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this), j);
        } 
        // The counter value from before the update is passed to the ribbon.
        int k = ((SaveState)GameRuntime.analyticsHelper.value).chestCounter.getValue().intValue();
        ((SaveState)GameRuntime.analyticsHelper.value).chestCounter.add(j);
        boolean bool = false;
        // Once the counter reaches chestGoal, it resets to 0 and a chest is granted.
        if (((SaveState)GameRuntime.analyticsHelper.value).chestCounter.getValue().compareTo(Integer.valueOf(GameConfig.remoteConfig.chestGoal)) >= 0) {
          ((SaveState)GameRuntime.analyticsHelper.value).chestCounter.setValue(0);
          bool = true;
        } 
        // Coin balance before any chest reward.
        int m = ((SaveState)GameRuntime.analyticsHelper.value).coins.getValue().intValue();
        // Stars default to 0, so without a chest i2 equals the balance and i4 is 0. levelKey and
        // bonusCoins are not reset here, so they keep the values from an earlier call.
        LevelCompleteScreen.setStars(LevelCompleteScreen.this, 0);
        if (bool) {
          // This is the same reward formula as the reward screen: calculate(chestCoinsMin,
          // chestCoinsMax + 1) × chestCoinsFactor.
          int main = RandomUtils.between(GameConfig.remoteConfig.chestCoinsMin, GameConfig.remoteConfig.chestCoinsMax + 1);
          int n = GameConfig.remoteConfig.chestCoinsFactor;
          LevelCompleteScreen.setStars(LevelCompleteScreen.this, main * n);
          ((SaveState)GameRuntime.analyticsHelper.value).coins.add(LevelCompleteScreen.getStars(LevelCompleteScreen.this));
          LevelCompleteScreen.setLevelKey(LevelCompleteScreen.this, GameConfig.boosterModule.randomIcon());
          LevelCompleteScreen.setBonusCoins(LevelCompleteScreen.this, 1);
          // The new key's bar is reset to match a bonus count of 1.
          GameConfig.boosterModule.iconCounter(LevelCompleteScreen.getLevelKey(LevelCompleteScreen.this)).increment();
        } 
        // i2 is the balance if the reward is doubled. For example, 40 stars, rewardMultiplier 2 and balance
        // 100 give i2 = 140 and i4 = 80. i1 and i3 read the same value.
        int i1 = ((SaveState)GameRuntime.analyticsHelper.value).coins.getValue().intValue();
        int i2 = LevelCompleteScreen.getStars(LevelCompleteScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1) + i1;
        int i3 = ((SaveState)GameRuntime.analyticsHelper.value).coins.getValue().intValue();
        int i4 = LevelCompleteScreen.getStars(LevelCompleteScreen.this) * GameConfig.remoteConfig.rewardMultiplier;
        int i5 = LevelCompleteScreen.getBonusCoins(LevelCompleteScreen.this) * GameConfig.remoteConfig.rewardMultiplier;
        // The event carries the level index and the drawn score.
        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.levelCompleteEvent), (new IntOptionsBuilder()).setFirst(i).setSecond(j));
        if (GameConfig.leaderboardEnabled) {
          PlatformHolder.services.submitScore(GameConfig.leaderboardId, GameConfig.getLevelsCompleted());
          // An ad is attempted only when useHalo is set. If none is available, the bonus text is
          // set to −1.
          if (GameConfig.showRank)
            if (PlatformHolder.services.isSignedIn()) {
              PlatformHolder.services.fetchPlayerScore(GameConfig.leaderboardId, LevelCompleteScreen.getRewardListener(LevelCompleteScreen.this), false);
            } else {
              LevelCompleteScreen.this.screen.setRankText(-1);
            }  
        } 
        // The state is saved once, after all save-state changes and before the ribbon is built.
        GameRuntime.analyticsHelper.saveDump();
        LevelCompleteScreen.this.screen.buildFinishRibbon(j, k, bool, m, LevelCompleteScreen.getStars(LevelCompleteScreen.this), i2, i3, i4, LevelCompleteScreen.getLevelKey(LevelCompleteScreen.this), LevelCompleteScreen.getBonusCoins(LevelCompleteScreen.this), i5);
        // The level controller is disposed last, after currentLevel and the stars have been read.
        GameConfig.levelController.owner.dispose();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Action<Action<Boolean>> adListener = new Action<Action<Boolean>>() {
      @Override
      public void accept(final Action<Boolean> action) {
        GameRuntime.showRewardedVideo(new AdCallback() {
              @Override
              public void onResult(boolean param2Boolean) {
                // Only a successful result pays and calls the action, so on failure the action is
                // never called.
                if (param2Boolean) {
                  ((SaveState)GameRuntime.analyticsHelper.value).coins.add(LevelCompleteScreen.getStars(LevelCompleteScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  // These are rewardMultiplier − 1 further multiples, because the base amount was applied at
                  // level end.
                  GameConfig.boosterModule.iconCounter(LevelCompleteScreen.getLevelKey(LevelCompleteScreen.this)).add(LevelCompleteScreen.getBonusCoins(LevelCompleteScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  GameRuntime.analyticsHelper.saveDump();
                  GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.starsDoubledEvent), (new IntOptionsBuilder()).setFirst(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)));
                  action.accept(Boolean.valueOf(param2Boolean));
                  GameRuntime.playSound("Star Collect");
                } 
              }
            });
      }
      
      @Override
      public Runnable toRunnable(Action<Boolean> param1Action) {
        return ConsumerTasks.toRunnable(this, param1Action);
      }
      
      @Override
      public Task toTask(Action<Boolean> param1Action) {
        return ConsumerTasks.createTask(this, param1Action);
      }
    };
  
  public Action<Task> skipListener = new Action<Task>() {
      @Override
      public void accept(Task param1Task) {
        // The event is reported before the passed task runs.
        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.rewardSkippedEvent), (new IntOptionsBuilder()).setFirst(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)));
        param1Task.execute();
      }
      
      @Override
      public Runnable toRunnable(Task param1Task) {
        return ConsumerTasks.toRunnable(this, param1Task);
      }
      
      @Override
      public Task toTask(Task param1Task) {
        return ConsumerTasks.createTask(this, param1Task);
      }
    };
  
  public Task nextLevelAction = new Task() {
      @Override
      public void execute() {
        // The interstitial path runs at total counts of 20, 30, 40 and so on, when ads are not
        // removed. The next-level call is wrapped as a task to run afterwards.
        if (!((GameSettings)GameRuntime.gameState.value).rated && GameConfig.getLevelsCompleted() >= 20 && GameConfig.getLevelsCompleted() % 10 == 0) {
          GameConfig.rateDialogModule.action.accept(GameConfig.levelModule.levelSelectedAction.toTask(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this) + 1));
        } else {
          GameRuntime.showPendingAd();
          // The next level is the current index + 1.
          GameConfig.levelModule.levelSelectedAction.accept(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this) + 1);
        } 
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task replayAction = new Task() {
      @Override
      public void execute() {
        GameConfig.mainMenuModule.action.execute();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task shareAction = new Task() {
      @Override
      public void execute() {
        // This acts only with a campaign; closing the leaderboard shows this screen again.
        if (GameConfig.leaderboardEnabled)
          GameConfig.leaderboardModule.showRanksAction.accept(LevelCompleteScreen.this.showAction); 
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Action<ScoreEntry> rewardListener = new Action<ScoreEntry>() {
      @Override
      public void accept(ScoreEntry param1ScoreEntry) {
        // The event amount is cast to int for the bonus text.
        LevelCompleteScreen.this.screen.setRankText((int)param1ScoreEntry.rank);
      }
      
      @Override
      public Runnable toRunnable(ScoreEntry param1ScoreEntry) {
        return ConsumerTasks.toRunnable(this, param1ScoreEntry);
      }
      
      @Override
      public Task toTask(ScoreEntry param1ScoreEntry) {
        return ConsumerTasks.createTask(this, param1ScoreEntry);
      }
    };
  
  public Action<TripleAction<Boolean, Integer, Integer>> starCollectListener = new Action<TripleAction<Boolean, Integer, Integer>>() {
      @Override
      public void accept(final TripleAction<Boolean, Integer, Integer> action) {
        GameRuntime.showRewardedVideo(new AdCallback() {
              @Override
              public void onResult(boolean param2Boolean) {
                // On success, freeCoins coins are added. The action then receives the new balance
                // and freeCoins.
                if (param2Boolean) {
                  ((SaveState)GameRuntime.analyticsHelper.value).coins.add(GameConfig.remoteConfig.freeCoins);
                  GameRuntime.analyticsHelper.saveDump();
                  GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.starCollectEvent), (new IntOptionsBuilder()).setFirst(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)));
                  action.accept(Boolean.valueOf(param2Boolean), ((SaveState)GameRuntime.analyticsHelper.value).coins.getValue(), GameConfig.remoteConfig.freeCoins);
                  GameRuntime.playSound("Star Collect");
                  GameGlobals.feedbackManager.refreshScene();
                } 
              }
            });
      }
      
      @Override
      public Runnable toRunnable(TripleAction<Boolean, Integer, Integer> param1Action) {
        return ConsumerTasks.toRunnable(this, param1Action);
      }
      
      @Override
      public Task toTask(TripleAction<Boolean, Integer, Integer> param1Action) {
        return ConsumerTasks.createTask(this, param1Action);
      }
    };
  
  // Static accessors used by the inner callbacks.
  public static int getBonusCoins(LevelCompleteScreen paramLevelCompleteScreen) {
    return paramLevelCompleteScreen.bonusCoins;
  }
  
  public static int getLevelIndex(LevelCompleteScreen paramLevelCompleteScreen) {
    return paramLevelCompleteScreen.levelIndex;
  }
  
  public static String getLevelKey(LevelCompleteScreen paramLevelCompleteScreen) {
    return paramLevelCompleteScreen.levelKey;
  }
  
  public static Action getRewardListener(LevelCompleteScreen paramLevelCompleteScreen) {
    return paramLevelCompleteScreen.rewardListener;
  }
  
  public static int getStars(LevelCompleteScreen paramLevelCompleteScreen) {
    return paramLevelCompleteScreen.stars;
  }
  
  public static void setStars(LevelCompleteScreen paramLevelCompleteScreen, int paramInt) {
    paramLevelCompleteScreen.stars = paramInt;
  }
  
  public static void setLevelIndex(LevelCompleteScreen paramLevelCompleteScreen, int paramInt) {
    paramLevelCompleteScreen.levelIndex = paramInt;
  }
  
  public static void setLevelKey(LevelCompleteScreen paramLevelCompleteScreen, String paramString) {
    paramLevelCompleteScreen.levelKey = paramString;
  }
  
  public static void setBonusCoins(LevelCompleteScreen paramLevelCompleteScreen, int paramInt) {
    paramLevelCompleteScreen.bonusCoins = paramInt;
  }
}
