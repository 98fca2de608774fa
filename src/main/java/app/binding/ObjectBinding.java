package app.binding;

import app.localization.LanguageNames;
import loader.NativeLoader;
import values.BoundValue;

/**
 * A language value that keeps the BoundValue it was built for.
 */
public abstract class ObjectBinding extends LanguageNames.LanguageValue<BoundValue> {
    static {
        NativeLoader.init();
    }

    public BoundValue target;

    public ObjectBinding(BoundValue target) {
        this.target = target;
    }
}
