/*
 * Ties a name and a value to a fixed ValueType tag; the tag is final, while name and value stay
 * assignable.
 */
package app.value;

import app.report.ValueType;
import loader.NativeLoader;

public abstract class NamedValue<T> {
    static {
        NativeLoader.init();
    }

    public final ValueType type;
    public String name;
    public T value;

    public NamedValue(ValueType type, String name, T value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }
}
