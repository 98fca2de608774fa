/*
 * Stores a Boolean field of T as a JSON boolean. Subclasses give the key name and the field's get
 * and set, and every instance shares the one CODEC below, which ObjectAccessor uses to read and
 * write the value.
 */
package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

/**
 * A Boolean field, stored as a JSON boolean.
 */
public abstract class BooleanAccessor<T> extends ObjectAccessor<T, Boolean> {
    public static final NullableJsonCodec<Boolean> CODEC = new NullableJsonCodec<Boolean>(JsonValue.ValueType.booleanValue) {
        @Override
        public Boolean readValue(JsonValue data) {
            return data.asBoolean();
        }

        @Override
        public void writeValue(JsonValue output, Boolean value) {
            output.set(value.booleanValue());
        }
    };

    public BooleanAccessor(String name) {
        super(name, CODEC);
    }
}
