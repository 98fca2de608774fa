/*
 * Base screen holding one module: attachModule creates it as a component, keeps it in module and
 * points the module's screen field back at this screen.
 */
package app.screen;

import app.scroll.BaseScreen;
import app.scroll.ScreenModule;
import loader.NativeLoader;

public abstract class ModularScreen<TScreen extends ModularScreen<TScreen, TModule>, TModule extends ScreenModule<TModule, TScreen>> extends BaseScreen<TScreen> {
    public TModule module;

    static {
        NativeLoader.init();
    }

    /**
     * Final and empty, so subclasses cannot hook creation here.
     */
    @Override
    public final void onCreate() {
    }

    public final TModule attachModule(Class<TModule> cls) {
        this.module = addComponent(cls);
        ((ScreenModule) this.module).screen = this;
        return this.module;
    }
}
