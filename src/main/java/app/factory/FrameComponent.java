/*
 * Component subtype whose constructor only passes its IdCounter to Component.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class FrameComponent extends Component {
    static {
        NativeLoader.load();
    }
    public FrameComponent(IdCounter context) {
        super(context);
    }
}
