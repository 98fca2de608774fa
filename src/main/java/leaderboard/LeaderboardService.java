package leaderboard;

import app.modes.ModeSetting;
import debug.StateDumper;
import serializers.SerializerBase;

/**
 * The saved choice of the desktop debug root's panel (ModeSetting.mode), stored under "Mode".
 */
public class LeaderboardService extends StateDumper<ModeSetting> {

  @Override
  public String getLabel() {
    return "Mode";
  }

  @Override
  public SerializerBase<ModeSetting> getCodec() {
    return ModeSetting.SCHEMA;
  }
}
