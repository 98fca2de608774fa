/*
 * Sets a node's alpha by interpolating between two stored values as the animation's progress
 * changes. Call setup before the first setProgress.
 */
package actions2;

import app.scene.Node;
import com.badlogic.gdx.math.MathUtils;
import scene.AnimatedView;

public class AlphaAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public float startValue;
    public float endValue;

    public AlphaAction setup(Node view, float startValue, float endValue) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        // With a start of 0.2 and an end of 1.0, progress 0.5 gives alpha 0.6.
        this.view.setAlpha(MathUtils.lerp(startValue, endValue, progress));
    }
}
