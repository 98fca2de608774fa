package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

/**
 * A Float field, stored as a JSON number.
 */
public abstract class FloatAccessor<T> extends ObjectAccessor<T, Float> {
    public static final NullableJsonCodec<Float> CODEC = new NullableJsonCodec<Float>(JsonValue.ValueType.doubleValue) {
        @Override
        public Float readValue(JsonValue data) {
            return data.asFloat();
        }

        @Override
        public void writeValue(JsonValue output, Float value) {
            // JsonValue has no float setter, so the value is widened to double: 0.1f is written as
            // 0.10000000149011612, and asFloat narrows it back to 0.1f on reading.
            output.set(value.doubleValue(), null);
        }
    };

    public FloatAccessor(String name) {
        super(name, CODEC);
    }
}
