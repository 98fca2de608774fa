package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

/**
 * A Double field, stored as a JSON number.
 */
public abstract class DoubleAccessor<T> extends ObjectAccessor<T, Double> {
    public static final NullableJsonCodec<Double> CODEC = new NullableJsonCodec<Double>(JsonValue.ValueType.doubleValue) {
        @Override
        public Double readValue(JsonValue data) {
            return data.asDouble();
        }

        @Override
        public void writeValue(JsonValue output, Double value) {
            // No string form is passed, so the written number comes from the double itself.
            output.set(value.doubleValue(), null);
        }
    };

    public DoubleAccessor(String name) {
        super(name, CODEC);
    }
}
