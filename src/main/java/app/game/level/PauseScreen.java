package app.game.level;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.config.GameConfig;
import game.GameRuntime;
import app.levelselect.ActionButtonPanel;
import loader.NativeLoader;
import app.scroll.ScreenModule;

public class PauseScreen extends ScreenModule<PauseScreen, ActionButtonPanel> {
  static {
    NativeLoader.init();
  }
  
  /**
   * Resume only shows the panel and leaves the time scale unchanged.
   */
  public Task resumeAction = new Task() {
      @Override
      public void execute() {
        ((ActionButtonPanel)PauseScreen.this.screen).show();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task quitAction = new Task() {
      @Override
      public void execute() {
        // The game exits directly, and no save is made here.
        GameRuntime.exitGame();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
  
  public Task restartAction = new Task() {
      @Override
      public void execute() {
        // Restart runs the same action as the reward skip and the level replay.
        GameConfig.mainMenuModule.action.execute();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
}
