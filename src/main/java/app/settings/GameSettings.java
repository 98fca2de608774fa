/*
 * Holds player settings as plain fields. SCHEMA holds one accessor per persisted field, each
 * pairing a key with a getter and a setter on that field. The serializer base is built for
 * GameSettings.class and receives the accessors through declareListeners. Most keys come from
 * TimeUtils decoding calls evaluated when the listeners are declared, and a few are plain
 * literals. The constructor and the field initializers give each new instance its starting values,
 * and GameSettingsTable reads the same SCHEMA.
 */
package app.settings;

import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import app.model.NotificationStore;
import game.GameRuntime;
import game.TimeUtils;
import accessors.BooleanAccessor;
import accessors.FloatAccessor;
import accessors.IntAccessor;
import accessors.ObjectAccessor;
import accessors.ValueAccessor;
import keys.Keys;
import serializers.FieldListener;
import serializers.SerializerBase;
import time.CalendarTime;
import loader.NativeLoader;

public class GameSettings extends GameConfig {
   static {
      NativeLoader.init();
   }

   /**
    * Static, so one schema instance serves every GameSettings and the table class alike.
    */
   public static SerializerBase<GameSettings> SCHEMA = new SerializerBase<GameSettings>(GameSettings.class) {
      @Override
      public void declareListeners(FluentList<FieldListener<GameSettings>> listeners) {
         listeners.add(new BooleanAccessor<GameSettings>(TimeUtils.decodeHex("676865786a6a6c716a", 3)) {
            @Override
            public Boolean get(GameSettings settings) {
               return settings.debugEnabled;
            }

            @Override
            public void set(GameSettings settings, Boolean value) {
               settings.debugEnabled = value;
            }
         });
         // The two float accessors carry the volume fields; nothing here limits their range.
         listeners.add(new FloatAccessor<GameSettings>(TimeUtils.decodeShifted("nvtjd", -1)) {
            @Override
            public Float get(GameSettings settings) {
               return settings.musicVolume;
            }

            @Override
            public void set(GameSettings settings, Float value) {
               settings.musicVolume = value;
            }
         });
         listeners.add(new FloatAccessor<GameSettings>(TimeUtils.decodeShifted("tpvoe", -1)) {
            @Override
            public Float get(GameSettings settings) {
               return settings.effectsVolume;
            }

            @Override
            public void set(GameSettings settings, Float value) {
               settings.effectsVolume = value;
            }
         });
         listeners.add(new BooleanAccessor<GameSettings>(TimeUtils.decodeShifted("wjcsbuf", -1)) {
            @Override
            public Boolean get(GameSettings settings) {
               return settings.vibrationEnabled;
            }

            @Override
            public void set(GameSettings settings, Boolean value) {
               settings.vibrationEnabled = value;
            }
         });
         listeners.add(new BooleanAccessor<GameSettings>(TimeUtils.decodeShifted("gjstuPqfo", -1)) {
            @Override
            public Boolean get(GameSettings settings) {
               return settings.launchReported;
            }

            @Override
            public void set(GameSettings settings, Boolean value) {
               settings.launchReported = value;
            }
         });
         // The key ends with the setting Theme.settingsKeySuffix, so each value of that setting
         // reads and writes its own entry.
         listeners.add(new BooleanAccessor<GameSettings>(TimeUtils.decodeShifted("gjstuPqfoWfstjpo", -1) + GameRuntime.keySuffix(Theme.settingsKeySuffix)) {
            @Override
            public Boolean get(GameSettings settings) {
               return settings.versionReported;
            }

            @Override
            public void set(GameSettings settings, Boolean value) {
               settings.versionReported = value;
            }
         });
         // The language is stored as a String through a ValueAccessor, while the boolean, float
         // and int fields use their typed accessors.
         listeners.add(new ValueAccessor<GameSettings>(TimeUtils.decodeShifted("mbohvbhfLfz", -1)) {
            @Override
            public String get(GameSettings settings) {
               return settings.language;
            }

            @Override
            public void set(GameSettings settings, String value) {
               settings.language = value;
            }
         });
         listeners.add(new BooleanAccessor<GameSettings>("rated") {
            @Override
            public Boolean get(GameSettings settings) {
               return settings.rated;
            }

            @Override
            public void set(GameSettings settings, Boolean value) {
               settings.rated = value;
            }
         });
         // Passes NotificationStore.SCHEMA along with the key, pairing the nested store with its
         // own schema.
         listeners.add(new ObjectAccessor<GameSettings, NotificationStore>("notificationManager", NotificationStore.SCHEMA) {
            @Override
            public NotificationStore get(GameSettings settings) {
               return settings.notificationManager;
            }

            @Override
            public void set(GameSettings settings, NotificationStore value) {
               settings.notificationManager = value;
            }
         });
         // The two int accessors map giftLevel and slotIndex; both are 0 in a new instance because
         // neither field has an initializer.
         listeners.add(new IntAccessor<GameSettings>(TimeUtils.decodeHex("6f64767747646c6f7c47647c", 3)) {
            @Override
            public Integer get(GameSettings settings) {
               return settings.giftLevel;
            }

            @Override
            public void set(GameSettings settings, Integer value) {
               settings.giftLevel = value;
            }
         });
         listeners.add(new IntAccessor<GameSettings>(TimeUtils.decodeHex("6e63757646636b6e7b496b6876", 2)) {
            @Override
            public Integer get(GameSettings settings) {
               return settings.slotIndex;
            }

            @Override
            public void set(GameSettings settings, Integer value) {
               settings.slotIndex = value;
            }
         });
         // Given TimeUtils.listOf(Keys.INTEGER) as the element description, matching the
         // FluentList<Integer> field.
         listeners.add(new ObjectAccessor<GameSettings, FluentList<Integer>>(TimeUtils.decodeHex("68656d706d6977566967696d7a6968", 4), TimeUtils.listOf(Keys.INTEGER)) {
            @Override
            public FluentList<Integer> get(GameSettings settings) {
               return settings.pickedChests;
            }

            @Override
            public void set(GameSettings settings, FluentList<Integer> value) {
               settings.pickedChests = value;
            }
         });
         // The key differs from the field this accessor reads and writes, giftConfirmed; this
         // accessor is the only place that pairs the two.
         listeners.add(new BooleanAccessor<GameSettings>("canDaily") {
            @Override
            public Boolean get(GameSettings settings) {
               return settings.giftConfirmed;
            }

            @Override
            public void set(GameSettings settings, Boolean value) {
               settings.giftConfirmed = value;
            }
         });
         // Passes CalendarTime.DESCRIPTOR with the key for the CalendarTime field.
         listeners.add(new ObjectAccessor<GameSettings, CalendarTime>(TimeUtils.decodeHex("6f64767756736c71576c7068", 3), CalendarTime.DESCRIPTOR) {
            @Override
            public CalendarTime get(GameSettings settings) {
               return settings.lastSpinTime;
            }

            @Override
            public void set(GameSettings settings, CalendarTime value) {
               settings.lastSpinTime = value;
            }
         });
      }
   };
   /**
    * Stored under the key "canDaily", not under its own name.
    */
   public boolean giftConfirmed;
   public CalendarTime lastSpinTime;
   public boolean debugEnabled;
   /**
    * Defaults for a new instance: both volumes at full, vibration on, both launch reports not yet
    * sent.
    */
   public float musicVolume = 1.0F;
   public float effectsVolume = 1.0F;
   public boolean vibrationEnabled = true;
   public boolean launchReported = false;
   public boolean versionReported = false;
   public String language;
   public boolean rated;
   public NotificationStore notificationManager;
   public int giftLevel;
   public int slotIndex;
   public FluentList<Integer> pickedChests;

   /**
    * Gives non-null starting values to the language, the notification store and the picked chests.
    * lastSpinTime stays null.
    */
   public GameSettings() {
      // Reads the device language at construction, so a new instance's language depends on the
      // runtime, not on a fixed default.
      this.language = GameRuntime.getSystemLanguage();
      this.rated = false;
      this.notificationManager = new NotificationStore();
      this.pickedChests = new FluentList();
   }
}
