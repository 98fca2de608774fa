/*
 * Fades a graphic component's colour alpha from startValue to endValue; init fills the fields and
 * returns the tween for chaining, and each step runs only while the component is attached.
 */
package app.tween;

import app.scene.Node;
import app.ui.graphic.GraphicComponent;
import com.badlogic.gdx.math.MathUtils;
import loader.NativeLoader;

public class ComponentFloatTween extends ComponentAction<GraphicComponent> {

    public float startValue,endValue;

    static {
        NativeLoader.load();
    }

    public ComponentFloatTween init(Node view, GraphicComponent component, float startValue, float endValue) {
        this.view = view;
        this.component = component;
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }

    @Override
    public void applyProgress(float progress) {
        // From 1 to 0, progress 0.25 gives alpha 0.75.
        component.setColorAlpha(MathUtils.lerp(startValue, endValue, progress));
    }
}
