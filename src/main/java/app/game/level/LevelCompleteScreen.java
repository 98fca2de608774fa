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
import app.scroll.ScreenModule;

/**
 * At the end of a level, this records the high score and chest counter and may grant a chest
 * reward. It then builds the finish ribbon and offers ad-based extras.
 */
public class LevelCompleteScreen extends ScreenModule<LevelCompleteScreen, LevelFinishScreen> {
  public int chestBoosterCount;
  
  public int levelIndex;
  
  public String chestBooster;
  
  public int chestCoins;
  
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
        LevelCompleteScreen.this.screen.show();
        GameRuntime.resetZoomLevel();
        int level = GameConfig.levelController.currentLevel;
        LevelCompleteScreen.setLevelIndex(LevelCompleteScreen.this, level);
        // The level's stars serve as the score, the high-score entry and the chest counter step.
        int stars = GameConfig.levelController.getStars();
        // If there is no entry yet for this index, the score is appended. Otherwise the stored
        // score is replaced only by a higher one.
        if (LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this) >= GameRuntime.analyticsHelper.value.values.size()) {
          GameRuntime.analyticsHelper.value.values.add(stars);
        } else if (stars > GameRuntime.analyticsHelper.value.values.get(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)).intValue()) {
          GameRuntime.analyticsHelper.value.values.set(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this), stars);
        } 
        // The counter value from before the update is passed to the ribbon.
        int counterBefore = GameRuntime.analyticsHelper.value.chestCounter.getValue().intValue();
        GameRuntime.analyticsHelper.value.chestCounter.add(stars);
        boolean chestGranted = false;
        // Once the counter reaches chestGoal, it resets to 0 and a chest is granted.
        if (GameRuntime.analyticsHelper.value.chestCounter.getValue().compareTo(Integer.valueOf(GameConfig.remoteConfig.chestGoal)) >= 0) {
          GameRuntime.analyticsHelper.value.chestCounter.setValue(0);
          chestGranted = true;
        } 
        // Coin balance before any chest reward.
        int startCoins = GameRuntime.analyticsHelper.value.coins.getValue().intValue();
        // chestCoins defaults to 0, so without a chest doubledCoinTotal equals the balance and
        // doubledCoins is 0. chestBooster and chestBoosterCount are not reset here, so they keep the
        // values from an earlier call.
        LevelCompleteScreen.setChestCoins(LevelCompleteScreen.this, 0);
        if (chestGranted) {
          // This is the same reward formula as the reward screen: calculate(chestCoinsMin,
          // chestCoinsMax + 1) × chestCoinsFactor.
          int roll = RandomUtils.between(GameConfig.remoteConfig.chestCoinsMin, GameConfig.remoteConfig.chestCoinsMax + 1);
          int factor = GameConfig.remoteConfig.chestCoinsFactor;
          LevelCompleteScreen.setChestCoins(LevelCompleteScreen.this, roll * factor);
          GameRuntime.analyticsHelper.value.coins.add(LevelCompleteScreen.getChestCoins(LevelCompleteScreen.this));
          LevelCompleteScreen.setChestBooster(LevelCompleteScreen.this, GameConfig.boosterModule.randomIcon());
          LevelCompleteScreen.setChestBoosterCount(LevelCompleteScreen.this, 1);
          // The chest's booster is added to the saved count of that booster.
          GameConfig.boosterModule.iconCounter(LevelCompleteScreen.getChestBooster(LevelCompleteScreen.this)).increment();
        } 
        // doubledCoinTotal is the balance if the reward is doubled. For example, 40 chest coins,
        // rewardMultiplier 2 and balance 100 give doubledCoinTotal = 140 and doubledCoins = 80.
        // balance and coinTotal read the same value.
        int balance = GameRuntime.analyticsHelper.value.coins.getValue().intValue();
        int doubledCoinTotal = LevelCompleteScreen.getChestCoins(LevelCompleteScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1) + balance;
        int coinTotal = GameRuntime.analyticsHelper.value.coins.getValue().intValue();
        int doubledCoins = LevelCompleteScreen.getChestCoins(LevelCompleteScreen.this) * GameConfig.remoteConfig.rewardMultiplier;
        int doubledBoosterCount = LevelCompleteScreen.getChestBoosterCount(LevelCompleteScreen.this) * GameConfig.remoteConfig.rewardMultiplier;
        // The event carries the level index and the drawn score.
        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.levelCompleteEvent), (new IntOptionsBuilder()).setLevel(level).setValue(stars));
        if (GameConfig.leaderboardEnabled) {
          PlatformHolder.services.submitScore(GameConfig.leaderboardId, GameConfig.getLevelsCompleted());
          // The player's rank is fetched only when showRank is set. When signed out, the rank text
          // is set to −1.
          if (GameConfig.showRank)
            if (PlatformHolder.services.isSignedIn()) {
              PlatformHolder.services.fetchPlayerScore(GameConfig.leaderboardId, LevelCompleteScreen.getRankListener(LevelCompleteScreen.this), false);
            } else {
              LevelCompleteScreen.this.screen.setRankText(-1);
            }  
        } 
        // The state is saved once, after all save-state changes and before the ribbon is built.
        GameRuntime.analyticsHelper.saveDump();
        LevelCompleteScreen.this.screen.buildFinishRibbon(stars, counterBefore, chestGranted, startCoins, LevelCompleteScreen.getChestCoins(LevelCompleteScreen.this), doubledCoinTotal, coinTotal, doubledCoins, LevelCompleteScreen.getChestBooster(LevelCompleteScreen.this), LevelCompleteScreen.getChestBoosterCount(LevelCompleteScreen.this), doubledBoosterCount);
        // The level controller is disposed last, after currentLevel and the stars have been read.
        GameConfig.levelController.owner.dispose();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Action<Action<Boolean>> doubleRewardAction = new Action<Action<Boolean>>() {
      @Override
      public void accept(final Action<Boolean> action) {
        GameRuntime.showRewardedVideo(new AdCallback() {
              @Override
              public void onResult(boolean success) {
                // Only a successful result pays and calls the action, so on failure the action is
                // never called.
                if (success) {
                  GameRuntime.analyticsHelper.value.coins.add(LevelCompleteScreen.getChestCoins(LevelCompleteScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  // These are rewardMultiplier − 1 further multiples, because the base amount was
                  // applied at level end.
                  GameConfig.boosterModule.iconCounter(LevelCompleteScreen.getChestBooster(LevelCompleteScreen.this)).add(LevelCompleteScreen.getChestBoosterCount(LevelCompleteScreen.this) * (GameConfig.remoteConfig.rewardMultiplier - 1));
                  GameRuntime.analyticsHelper.saveDump();
                  GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.chestDoubledEvent), (new IntOptionsBuilder()).setLevel(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)));
                  action.accept(Boolean.valueOf(success));
                  GameRuntime.playSound("Star Collect");
                } 
              }
            });
      }
      
      @Override
      public Runnable toRunnable(Action<Boolean> callback) {
        return ConsumerTasks.toRunnable(this, callback);
      }
      
      @Override
      public Task toTask(Action<Boolean> callback) {
        return ConsumerTasks.createTask(this, callback);
      }
    };
  
  public Action<Task> skipRewardAction = new Action<Task>() {
      @Override
      public void accept(Task then) {
        // The event is reported before the passed task runs.
        GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.rewardSkippedEvent), (new IntOptionsBuilder()).setLevel(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)));
        then.execute();
      }
      
      @Override
      public Runnable toRunnable(Task then) {
        return ConsumerTasks.toRunnable(this, then);
      }
      
      @Override
      public Task toTask(Task then) {
        return ConsumerTasks.createTask(this, then);
      }
    };
  
  public Task nextLevelAction = new Task() {
      @Override
      public void execute() {
        // The rate dialog opens at 20, 30, 40 and so on completed levels while the game is not
        // rated. The next-level call is wrapped as a task for it to run afterwards.
        if (!GameRuntime.gameState.value.rated && GameConfig.getLevelsCompleted() >= 20 && GameConfig.getLevelsCompleted() % 10 == 0) {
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
  
  public Task menuAction = new Task() {
      @Override
      public void execute() {
        GameConfig.mainMenuModule.action.execute();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task leaderboardAction = new Task() {
      @Override
      public void execute() {
        // This acts only with the leaderboard enabled; closing it shows this screen again.
        if (GameConfig.leaderboardEnabled)
          GameConfig.leaderboardModule.showRanksAction.accept(LevelCompleteScreen.this.showAction); 
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Action<ScoreEntry> rankListener = new Action<ScoreEntry>() {
      @Override
      public void accept(ScoreEntry entry) {
        // The rank is cast to int for the rank text.
        LevelCompleteScreen.this.screen.setRankText((int)entry.rank);
      }
      
      @Override
      public Runnable toRunnable(ScoreEntry entry) {
        return ConsumerTasks.toRunnable(this, entry);
      }
      
      @Override
      public Task toTask(ScoreEntry entry) {
        return ConsumerTasks.createTask(this, entry);
      }
    };
  
  public Action<TripleAction<Boolean, Integer, Integer>> freeCoinsAction = new Action<TripleAction<Boolean, Integer, Integer>>() {
      @Override
      public void accept(final TripleAction<Boolean, Integer, Integer> action) {
        GameRuntime.showRewardedVideo(new AdCallback() {
              @Override
              public void onResult(boolean success) {
                // On success, freeCoins coins are added. The action then receives the new balance
                // and freeCoins.
                if (success) {
                  GameRuntime.analyticsHelper.value.coins.add(GameConfig.remoteConfig.freeCoins);
                  GameRuntime.analyticsHelper.saveDump();
                  GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.freeCoinsEvent), (new IntOptionsBuilder()).setLevel(LevelCompleteScreen.getLevelIndex(LevelCompleteScreen.this)));
                  action.accept(Boolean.valueOf(success), GameRuntime.analyticsHelper.value.coins.getValue(), GameConfig.remoteConfig.freeCoins);
                  GameRuntime.playSound("Star Collect");
                  GameGlobals.feedbackManager.refreshStage();
                } 
              }
            });
      }
      
      @Override
      public Runnable toRunnable(TripleAction<Boolean, Integer, Integer> callback) {
        return ConsumerTasks.toRunnable(this, callback);
      }
      
      @Override
      public Task toTask(TripleAction<Boolean, Integer, Integer> callback) {
        return ConsumerTasks.createTask(this, callback);
      }
    };
  
  // Static accessors used by the inner callbacks.
  public static int getChestBoosterCount(LevelCompleteScreen presenter) {
    return presenter.chestBoosterCount;
  }
  
  public static int getLevelIndex(LevelCompleteScreen presenter) {
    return presenter.levelIndex;
  }
  
  public static String getChestBooster(LevelCompleteScreen presenter) {
    return presenter.chestBooster;
  }
  
  public static Action getRankListener(LevelCompleteScreen presenter) {
    return presenter.rankListener;
  }
  
  public static int getChestCoins(LevelCompleteScreen presenter) {
    return presenter.chestCoins;
  }
  
  public static void setChestCoins(LevelCompleteScreen presenter, int value) {
    presenter.chestCoins = value;
  }
  
  public static void setLevelIndex(LevelCompleteScreen presenter, int value) {
    presenter.levelIndex = value;
  }
  
  public static void setChestBooster(LevelCompleteScreen presenter, String value) {
    presenter.chestBooster = value;
  }
  
  public static void setChestBoosterCount(LevelCompleteScreen presenter, int value) {
    presenter.chestBoosterCount = value;
  }
}
