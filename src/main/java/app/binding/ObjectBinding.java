package app.binding;

import app.localization.LanguageNames;
import loader.NativeLoader;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A language value that keeps the BitmapFont it was built for.
 */
public abstract class ObjectBinding extends LanguageNames.LanguageValue<BitmapFont> {
    static {
        NativeLoader.init();
    }

    public BitmapFont font;

    public ObjectBinding(BitmapFont font) {
        this.font = font;
    }
}
