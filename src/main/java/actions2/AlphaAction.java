package actions2;

import app.scene.Node;
import math.Interpolation;
import scene.AnimatedView;

public class AlphaAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public float startValue;
    public float endValue;

    /**
     * Returns this so creation and setup can be chained. Both ends must be set before the first
     * progress step.
     */
    public AlphaAction setup(Node view, float startValue, float endValue) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.view.setScale(Interpolation.lerp(startValue, endValue, progress));
    }
}
