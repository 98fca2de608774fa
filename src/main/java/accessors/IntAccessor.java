package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

/**
 * A Integer field, stored as a JSON whole number.
 */
public abstract class IntAccessor<T> extends ObjectAccessor<T, Integer> {
    public static final NullableJsonCodec<Integer> CODEC = new NullableJsonCodec<Integer>(JsonValue.ValueType.longValue) {
        @Override
        public Integer readValue(JsonValue data) {
            return data.asInt();
        }

        @Override
        public void writeValue(JsonValue output, Integer value) {
            // The int is widened to long because the codec's JSON type is longValue; asInt narrows
            // it back on reading, so any int value returns unchanged.
            output.set(value.longValue(), null);
        }
    };

    public IntAccessor(String name) {
        super(name, CODEC);
    }
}
