package ui.modules;

import app.screen.ModularScreen;
import loader.NativeLoader;

public abstract class ScreenBase<TScreen extends ScreenBase<TScreen, TModule>, TModule extends ModuleBase<TModule, TScreen>> extends ModularScreen<TScreen, TModule> {
    static {
        NativeLoader.load();
    }
    public static boolean isItemBlocked(int id) {
        // An item is blocked exactly when it is already selected.
        return ModuleBase.isBlocked(id);
    }
    public abstract TScreen setSubmitEnabled(boolean isEnabled);
}
