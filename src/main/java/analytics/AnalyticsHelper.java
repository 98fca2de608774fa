package analytics;

import debug.StateDumper;
import save.SaveState;
import serializers.SerializerBase;

/**
 * The player's saved progress (coins, boosters, level results), stored under "Progress".
 */
public class AnalyticsHelper extends StateDumper<SaveState> {

  @Override
  public String getLabel() {
    return "Progress";
  }

  @Override
  public SerializerBase<SaveState> getCodec() {
    return SaveState.codec;
  }
}
