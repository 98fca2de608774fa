package app.binding.impl;

import app.binding.Binding;
import app.binding.ObjectBinding;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Gives a TextNode the current language's font each time the bindings are refreshed, so a
 * language that needs other glyphs switches the label's font with it.
 */
public class FontBinding extends Binding<TextNode, BitmapFont> {

    public FontBinding(TextNode target, ObjectBinding source) {
        super(target, source);
    }

    @Override
    public void write(TextNode target, BitmapFont font) {
        target.setFont(font);
    }
}
