/*
 * Float form of the checked value: add and subtract go through setValue, so each change is checked
 * and re-checksummed. FIELDS lets the serializer read and write the value, valueString under the
 * name oldValue, and checksum.
 */
package value;

import accessors.FloatAccessor;
import accessors.ValueAccessor;
import app.collect.FluentList;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

import loader.NativeLoader;

public class FloatValue extends CheckedValue<Float> {

    static {
        NativeLoader.load();
    }

    /**
     * Starts at 0f; the base constructor fills in valueString and checksum.
     */
    public FloatValue() {
        super(0f);
    }

    public FloatValue(float v) {
        super(v);
    }

    public void subtract(float d) {
        // subtract(2) on 5 calls setValue(3.0f), which stores it only if the stored checksum still
        // matches or the string fallback holds.
        setValue(value - d);
    }

    public void add(float d) {
        setValue(value + d);
    }

    public static final SerializerBase<FloatValue> FIELDS = new SerializerBase<FloatValue>(FloatValue.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<FloatValue>> listeners) {
            listeners.add(new FloatAccessor<FloatValue>("value") {
                @Override
                public Float get(FloatValue target) {
                    return target.value;
                }

                @Override
                public void set(FloatValue target, Float value) {
                    // Setters write the field directly without a new checksum, so all three fields
                    // must be loaded together for isValid to pass afterwards.
                    target.value = value;
                }
            });
            listeners.add(new ValueAccessor<FloatValue>("oldValue") {
                @Override
                public String get(FloatValue target) {
                    return target.valueString;
                }

                @Override
                public void set(FloatValue target, String value) {
                    target.valueString = value;
                }
            });
            // The checksum field's name comes from TimeUtils.decode when FIELDS is built.
            listeners.add(new ValueAccessor<FloatValue>(TimeUtils.decode("g`rg", 1)) {
                @Override
                public String get(FloatValue target) {
                    return target.checksum;
                }

                @Override
                public void set(FloatValue target, String value) {
                    target.checksum = value;
                }
            });
        }
    };

}
