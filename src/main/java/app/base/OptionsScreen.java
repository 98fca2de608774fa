/*
 * Extends GameConfig and adds only a NativeLoader.init call at class initialization.
 */
package app.base;

import app.config.GameConfig;
import loader.NativeLoader;

public class OptionsScreen extends GameConfig {
    static {
        NativeLoader.init();
    }
}
