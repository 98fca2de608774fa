/*
 * Component subtype whose constructor only passes its IdCounter to Component.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class ShapeComponent extends Component {
    static {
        NativeLoader.load();
    }
    public ShapeComponent(IdCounter context) { super(context); }
}
