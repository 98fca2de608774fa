/*
 * Screen half of the chest module pair, which reads picked state through ModuleBase and lets
 * subclasses draw the chests for a given free-pick flag.
 */
package ui.modules;

import app.screen.ModularScreen;
import loader.NativeLoader;

public abstract class ScreenBase<TScreen extends ScreenBase<TScreen, TModule>, TModule extends ModuleBase<TModule, TScreen>> extends ModularScreen<TScreen, TModule> {
    static {
        NativeLoader.load();
    }
    public static boolean isPicked(int id) {
        return ModuleBase.isPicked(id);
    }
    public abstract TScreen showChests(boolean freePick);
}
