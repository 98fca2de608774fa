/*
 * Base screen whose onShow is final and empty, so subclasses cannot override it.
 */
package app.screen;

import app.scroll.BaseScreen;
import loader.NativeLoader;

public abstract class SelfTypedScreen<TScreen extends SelfTypedScreen<TScreen>> extends BaseScreen<TScreen> {
    static {
        NativeLoader.init();
    }

    @Override
    public final void onShow() {
    }
}
