/*
 * A NamedValue holding an Integer, tagged with ValueType.Int.
 */
package app.value;

import app.report.ValueType;
import loader.NativeLoader;

public class IntValue extends NamedValue<Integer> {
    static {
        NativeLoader.init();
    }

    public IntValue(String name, Integer value) {
        super(ValueType.Int, name, value);
    }
}
