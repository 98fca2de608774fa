/*
 * Holds one int slot value and a serializer that maps that field to and from a JSON key through a
 * get and set accessor pair.
 */
package app.config;

import app.collect.FluentList;
import accessors.IntAccessor;
import loader.NativeLoader;
import serializers.FieldListener;
import serializers.SerializerBase;

public class SaveSlot {

  static {
    NativeLoader.load();
  }

  /**
   * Serializes platformId under the JSON field name "myGame".
   */
  public static SerializerBase<SaveSlot> schema = new SerializerBase<SaveSlot>(SaveSlot.class) {

    @Override
    public void declareListeners(FluentList<FieldListener<SaveSlot>> listeners) {
      listeners.add(new IntAccessor<SaveSlot>("myGame") {

        @Override
        public Integer get(SaveSlot obj) {
          return obj.platformId;
        }

        @Override
        public void set(SaveSlot obj, Integer s) {
          obj.platformId = s;
        }
      });
    }
  };
  /**
   * Holds -1 until the accessor's set stores a read value.
   */
  public int platformId = -1;
}
