/*
 * A NamedValue holding a String, tagged with ValueType.String.
 */
package app.value;

import app.report.ValueType;
import loader.NativeLoader;

public class StringValue extends NamedValue<String> {
    static {
        NativeLoader.init();
    }

    public StringValue(String name, String value) {
        super(ValueType.String, name, value);
    }
}
