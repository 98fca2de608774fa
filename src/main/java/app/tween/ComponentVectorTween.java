/*
 * Blends a graphic component's colour from startColor to endColor as progress runs from 0 to 1;
 * init keeps both Color objects by reference, so changing them later changes the following steps.
 */
package app.tween;

import app.scene.Node;
import app.ui.graphic.GraphicComponent;
import com.badlogic.gdx.graphics.Color;
import color.ColorUtils;
import loader.NativeLoader;

public class ComponentVectorTween extends ComponentAction<GraphicComponent> {

    public Color startColor,endColor;

    static {
        NativeLoader.load();
    }

    public ComponentVectorTween init(Node view, GraphicComponent component, Color startColor, Color endColor) {
        this.view = view;
        this.component = component;
        this.startColor = startColor;
        this.endColor = endColor;
        return this;
    }

    @Override
    public void applyProgress(float progress) {
        component.setColor(ColorUtils.lerp(startColor, endColor, progress));
    }
}
