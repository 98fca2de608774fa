/*
 * Reads or writes one named field between an object and JSON. Each call also receives a default
 * instance of the same type.
 */
package serializers;

import com.badlogic.gdx.utils.JsonValue;

public abstract class FieldListener<TMainClass> {
    static { loader.NativeLoader.load(); }

    public String name;

    public FieldListener(String name) {
        this.name = name;
    }

    public abstract void writeField(JsonValue output, TMainClass instance, TMainClass defaultInstance);

    public abstract void readField(TMainClass instance, JsonValue data, TMainClass defaultInstance);
}
