package app.prefs;

import debug.StateDumper;
import progress.ProgressState;
import serializers.SerializerBase;

/**
 * The level editor's saved state (GameWorld.state), stored under "EditorPrefs": the index of the
 * map last shown.
 */
public class EditorPrefs extends StateDumper<ProgressState> {

  @Override
  public String getLabel() {
    return "EditorPrefs";
  }

  @Override
  public SerializerBase<ProgressState> getCodec() {
    return ProgressState.SCHEMA;
  }
}
