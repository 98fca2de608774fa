/*
 * Component subtype whose constructor only passes its IdCounter to Component.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class ImageComponent extends Component {
    static {
        NativeLoader.load();
    }
    public ImageComponent(IdCounter context) {
        super(context);
    }
}
