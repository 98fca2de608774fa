/*
 * Integer counterpart of FloatValue: increment, add and subtract each call setValue, so every
 * change is checked against the checksum before it is stored. FIELDS serializes value, valueString
 * as oldValue and checksum through direct field access.
 */
package value;

import accessors.IntAccessor;
import accessors.ValueAccessor;
import app.collect.FluentList;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

import loader.NativeLoader;

public class IntValue extends CheckedValue<Integer> {

    static {
        NativeLoader.load();
    }

    /**
     * Only a zero-start constructor exists; other starting values go through setValue or the
     * serializer.
     */
    public IntValue() {
        super(0);
    }

    public void subtract(int i) {
        setValue(value - i);
    }

    /**
     * increment on 4 calls setValue(5); if the checksum fails and the value no longer prints as
     * valueString, the game exits instead.
     */
    public void increment() {
        setValue(value + 1);
    }

    public void add(int i) {
        setValue(value + i);
    }


    public static final SerializerBase<IntValue> FIELDS = new SerializerBase<IntValue>(IntValue.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<IntValue>> listeners) {
            listeners.add(new IntAccessor<IntValue>("value") {
                @Override
                public Integer get(IntValue target) {
                    return target.value;
                }

                @Override
                public void set(IntValue target, Integer value) {
                    // Like the other setters here, it skips updateChecksum, so a loaded value is
                    // checked against the loaded checksum.
                    target.value = value;
                }
            });
            listeners.add(new ValueAccessor<IntValue>("oldValue") {
                @Override
                public String get(IntValue target) {
                    return target.valueString;
                }

                @Override
                public void set(IntValue target, String value) {
                    target.valueString = value;
                }
            });
            listeners.add(new ValueAccessor<IntValue>(TimeUtils.decode("g`rg", 1)) {
                @Override
                public String get(IntValue target) {
                    return target.checksum;
                }

                @Override
                public void set(IntValue target, String value) {
                    target.checksum = value;
                }
            });
        }
    };
}
