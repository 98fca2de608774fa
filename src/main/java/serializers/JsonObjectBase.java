/*
 * Base codec whose constructor fixes the JSON value type to object for each subclass.
 */
package serializers;

import com.badlogic.gdx.utils.JsonValue;

import app.json.NullableJsonCodec;

public abstract class JsonObjectBase<T> extends NullableJsonCodec<T> {
    static { loader.NativeLoader.load(); }

    public JsonObjectBase() {
        super(JsonValue.ValueType.object);
    }
}
