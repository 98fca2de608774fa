/*
 * Interpolates between two stored values by progress and applies the result as the node's
 * rotation. setup must supply the node and both ends first.
 */
package actions2;

import app.scene.Node;
import com.badlogic.gdx.math.MathUtils;
import scene.AnimatedView;

public class SizeAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public float startValue;
    public float endValue;

    public SizeAction setup(Node view, float startValue, float endValue) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.view.setRotation(MathUtils.lerp(startValue, endValue, progress));
    }
}
