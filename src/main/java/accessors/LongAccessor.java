package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

/**
 * A Long field, stored as a JSON whole number.
 */
public abstract class LongAccessor<T> extends ObjectAccessor<T, Long> {
    public static final NullableJsonCodec<Long> CODEC = new NullableJsonCodec<Long>(JsonValue.ValueType.longValue) {
        @Override
        public Long readValue(JsonValue data) {
            // asLong returns the stored long as it is, so values past int range, such as
            // 5000000000, come back exact.
            return data.asLong();
        }

        @Override
        public void writeValue(JsonValue output, Long value) {
            output.set(value.longValue(), null);
        }
    };

    public LongAccessor(String name) {
        super(name, CODEC);
    }
}
