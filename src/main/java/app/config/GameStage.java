/*
 * Stage with an empty setup that only loads native code when the class initializes.
 */
package app.config;

import loader.NativeLoader;
import stage.StageBase;

public class GameStage extends StageBase<GameStage> {

  static {
    NativeLoader.load();
  }

  @Override
  public void setup() {}
}
