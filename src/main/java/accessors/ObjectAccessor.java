package accessors;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;
import serializers.FieldListener;

/**
 * One field of a serialized object, stored under name through codec. A subclass says how the
 * field is read from and written to the instance.
 *
 * Writing skips a value the codec sees as unchanged from the default instance's; reading a
 * missing key keeps the fresh instance's own value, so that later changes to it are written.
 */
public abstract class ObjectAccessor<T, V> extends FieldListener<T> {
    public NullableJsonCodec<V> codec;

    public ObjectAccessor(String name, NullableJsonCodec<V> codec) {
        super(name);
        this.codec = codec;
    }

    public abstract V get(T instance);

    public abstract void set(T instance, V value);

    @Override
    public void writeField(JsonValue output, T instance, T defaultInstance) {
        codec.writeIfChanged(output, name, get(instance), get(defaultInstance));
    }

    @Override
    public void readField(T instance, JsonValue data, T defaultInstance) {
        set(instance, codec.readOrDefault(data, name, get(instance)));
    }
}
