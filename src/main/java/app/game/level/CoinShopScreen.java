/*
 * Presenter for a coin-priced unlock offer, exposing three tasks that the panel binds to.
 * offerAction shows the panel and sets the time scale to 0. buyAction spends cellUnlockPrice
 * coins, records the purchase, saves and hands control to the level module's action. closeAction
 * makes the same hand-off without buying anything.
 */
package app.game.level;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.config.GameConfig;
import app.config.IntOptionsBuilder;
import app.config.Theme;
import game.GameRuntime;
import timing.TimeScaling;
import app.levelselect.PriceOptionPanel;
import loader.NativeLoader;
import app.scroll.ScreenModule;
import wave.WaveConfig;

public class CoinShopScreen extends ScreenModule<CoinShopScreen, PriceOptionPanel> {
  static {
    NativeLoader.init();
  }
  
  public Task offerAction = new Task() {
      @Override
      public void execute() {
        // Once the current level reaches WaveConfig.threshold, the panel gets the coin balance and
        // the price. Before that, it gets only the threshold.
        if (GameConfig.levelController.currentLevel >= WaveConfig.threshold) {
          CoinShopScreen.this.screen.show().selectDualOption(GameRuntime.analyticsHelper.value.coins.getValue().intValue(), GameRuntime.readIntSetting(Theme.cellUnlockPrice));
        } else {
          CoinShopScreen.this.screen.show().selectSingleOption(WaveConfig.threshold);
        } 
        // A scale of 0 halts scaled game time while the offer is up.
        TimeScaling.scale = 0.0F;
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task closeAction = new Task() {
      @Override
      public void execute() {
        GameConfig.levelModule.action.execute();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task buyAction = new Task() {
      @Override
      public void execute() {
        // A balance equal to the price is enough. With fewer coins nothing happens, with no sound
        // or message. The price is read again for the subtraction.
        if (GameRuntime.analyticsHelper.value.coins.getValue().compareTo(Integer.valueOf(GameRuntime.readIntSetting(Theme.cellUnlockPrice))) >= 0) {
          GameRuntime.analyticsHelper.value.coins.subtract(GameRuntime.readIntSetting(Theme.cellUnlockPrice));
          GameRuntime.analyticsHelper.value.eighthCellBought = true;
          // The flag and the reduced balance are saved before the level module's action runs and
          // the eighth button is turned off.
          GameRuntime.analyticsHelper.saveDump();
          GameRuntime.playSound("Coins 3");
          GameConfig.levelModule.action.execute();
          GameConfig.levelScreen.eighthButton.setActive(false);
          GameRuntime.reportEvent(GameRuntime.readStringSetting(Theme.cellUnlockedEvent), (new IntOptionsBuilder()).setLevel(GameConfig.getLevelsCompleted()));
        } 
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
}
