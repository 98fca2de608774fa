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
   * Serializes slot under the JSON field name "myGame".
   */
  public static SerializerBase<SaveSlot> registry = new SerializerBase<SaveSlot>(SaveSlot.class) {

    @Override
    public void declareListeners(FluentList<FieldListener<SaveSlot>> listeners) {
      listeners.add(new IntAccessor<SaveSlot>("myGame") {

        @Override
        public Integer get(SaveSlot obj) {
          return obj.slot;
        }

        @Override
        public void set(SaveSlot obj, Integer s) {
          // Unboxing a null Integer here throws NullPointerException.
          obj.slot = s;
        }
      });
    }
  };
  /**
   * Stays -1 until set.
   */
  public int slot = -1;
}
