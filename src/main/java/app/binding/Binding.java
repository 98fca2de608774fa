/*
 * Links a component to a language value: apply passes the value's current result and the target to
 * the subclass's write, and isReady reports whether the target is still attached.
 */
package app.binding;

import app.localization.LanguageNames;
import loader.NativeLoader;
import app.component.Component;

public abstract class Binding<TObject extends Component, TValue> {

    static {
        NativeLoader.init();
    }

    public final TObject target;
    public final LanguageNames.LanguageValue<TValue> source;

    public Binding(TObject target, LanguageNames.LanguageValue<TValue> source) {
        this.target = target;
        this.source = source;
    }

    public final void apply() {
        write(target, source.getCurrent());
    }

    public abstract void write(TObject target, TValue value);

    /**
     * BindingManager.refreshAll uses this to decide whether to apply a binding or drop it.
     */
    public final boolean isReady() {
        return target.isAttached();
    }
}
