/*
 * Component subtype whose constructor only passes its IdCounter up to Component.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class LayoutComponent extends Component {
    static {
        NativeLoader.load();
    }

    public LayoutComponent(IdCounter context) {
        super(context);
    }
}
