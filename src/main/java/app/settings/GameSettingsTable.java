/*
 * Debug state dumper for GameSettings, shown under the label "Config" and reading fields through
 * GameSettings.SCHEMA.
 */
package app.settings;

import debug.StateDumper;
import serializers.SerializerBase;
import loader.NativeLoader;

public class GameSettingsTable extends StateDumper<GameSettings> {
   static {
      NativeLoader.init();
   }

   @Override
   public String getLabel() {
      return "Config";
   }

   @Override
   public SerializerBase<GameSettings> getCodec() {
      return GameSettings.SCHEMA;
   }
}
