package app.config;

import app.report.StatsReportBuilder;
import loader.NativeLoader;

public class IntOptionsBuilder extends StatsReportBuilder {

  static {
    NativeLoader.load();
  }

  /**
   * Both setters return this for chaining. This one adds under campaignKey as text, and setSecond
   * adds under valueKey as an int.
   */
  public IntOptionsBuilder setFirst(int v){
    this.addIntText(GameConfig.campaignKey, v);
    return this;
  }

  public IntOptionsBuilder setSecond(int v){
    this.addInt(GameConfig.valueKey, v);
    return this;
  }
}
