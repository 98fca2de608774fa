package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

/**
 * A String field, stored as a JSON string.
 */
public abstract class ValueAccessor<T> extends ObjectAccessor<T, String> {
    public static final NullableJsonCodec<String> CODEC = new NullableJsonCodec<String>(JsonValue.ValueType.stringValue) {
        @Override
        public String readValue(JsonValue data) {
            return data.asString();
        }

        @Override
        public void writeValue(JsonValue output, String value) {
            output.set(value);
        }
    };

    public ValueAccessor(String name) {
        super(name, CODEC);
    }
}
