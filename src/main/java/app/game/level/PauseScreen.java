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
   * Only shows the panel and leaves the time scale unchanged.
   */
  public Task showDialogAction = new Task() {
      @Override
      public void execute() {
        PauseScreen.this.screen.show();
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
  
  public Task cancelAction = new Task() {
      @Override
      public void execute() {
        // Cancel goes back to the main menu, as the daily gift's close and the level-complete back
        // button do.
        GameConfig.mainMenuModule.action.execute();
      }
      
      @Override
      public Runnable asRunnable() {
        return RunnableFactory.toRunnable(this);
      }
    };
}
