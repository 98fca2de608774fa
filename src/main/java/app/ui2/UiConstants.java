/*
 * Shared layout numbers for the DebugTable-typed UI, held as static fields. They are not final, so
 * any code can change them at runtime for every user.
 */
package app.ui2;

import app.base.SelfTypedBase;
import app.debugdata.DebugTable;
import loader.NativeLoader;

public abstract class UiConstants extends SelfTypedBase<DebugTable> {

    static {
        NativeLoader.load();
    }

    public static float scale = 0.7f;
    public static float minY = -100.0f;
    public static float offsetY = -35.0f;
    public static float spacing = 30.0f;
    public static float margin = 20.0f;
}
