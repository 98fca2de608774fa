/*
 * Stores, in count, the value the given IdCounter's next() returns when each component is
 * constructed.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class Component {
    static {
        NativeLoader.load();
    }

    public Component(IdCounter context) {
        count = context.next();
    }

    public int count;
}
