/*
 * Component subtype whose constructor only passes its IdCounter to Component.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class TextComponent extends Component {
    static {
        NativeLoader.load();
    }
    public TextComponent(IdCounter context) {
        super(context);
    }
}
