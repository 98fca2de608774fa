package app.config;

import app.report.StatsReportBuilder;
import loader.NativeLoader;

public class IntOptionsBuilder extends StatsReportBuilder {

  static {
    NativeLoader.load();
  }

  /**
   * Both setters return this for chaining. This one adds under campaignKey as text, and setValue
   * adds under valueKey as an int.
   */
  public IntOptionsBuilder setLevel(int level){
    this.addIntText(GameConfig.campaignKey, level);
    return this;
  }

  public IntOptionsBuilder setValue(int value){
    this.addInt(GameConfig.valueKey, value);
    return this;
  }
}
