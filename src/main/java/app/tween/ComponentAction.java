package app.tween;

import scene.AnimatedView;
import app.component.Component;
import loader.NativeLoader;

public abstract class ComponentAction<TComponent extends Component> extends AnimatedView {

    public TComponent component;

    static {
        NativeLoader.load();
    }

    @Override
    public final void setProgress(float progress) {
        // Progress is ignored unless the component is attached, and a null component throws
        // here, so init must run first.
        if(component.isAttached())
            applyProgress(progress);
    }

    public abstract void applyProgress(float progress);
}
