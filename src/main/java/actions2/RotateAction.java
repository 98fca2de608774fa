/*
 * Interpolates between two stored values by progress and writes the result as the X scale of the
 * node's value. setup supplies the node and both ends before the first call.
 */
package actions2;

import app.scene.Node;
import com.badlogic.gdx.math.MathUtils;
import scene.AnimatedView;

public class RotateAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public float startValue;
    public float endValue;

    public RotateAction setup(Node view, float startValue, float endValue) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.view.getValue().setScaleX(MathUtils.lerp(startValue, endValue, progress));
    }
}
