/*
 * Animates an image node's scale between two numbers: init stores the view, image and both end
 * values and returns the tween for chaining, and the inherited setProgress passes progress to
 * applyProgress only while the image is attached.
 */
package app.tween;

import app.scene.Node;
import app.ui.graphic.ImageNode;
import com.badlogic.gdx.math.MathUtils;
import loader.NativeLoader;

public class ComponentAxisTween extends ComponentAction<ImageNode> {

    public float startValue,endValue;

    static {
        NativeLoader.load();
    }

    public ComponentAxisTween init(Node view, ImageNode component, float startValue, float endValue){
        this.view = view;
        this.component = component;
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }

    @Override
    public void applyProgress(float progress) {
        // The interpolated value sets the image's scale: startValue at progress 0, endValue at 1.
        component.setImageScale(MathUtils.lerp(startValue, endValue, progress));
    }
}
