package app.binding.impl;

import app.binding.Binding;
import app.localization.LocalizedString;
import app.ui.graphic.TextNode;

/**
 * Writes the current language's text into a TextNode each time the bindings are refreshed.
 */
public class TextBinding extends Binding<TextNode, String> {

    public TextBinding(TextNode target, LocalizedString source) {
        super(target, source);
    }

    @Override
    public void write(TextNode target, String text) {
        target.setText(text);
    }
}
