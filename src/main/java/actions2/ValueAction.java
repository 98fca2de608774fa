/*
 * Hands each progress value, unchanged, to a callback, so any float can be animated. setup stores
 * the node and the callback.
 */
package actions2;

import app.callbacks.Action;
import app.scene.Node;
import scene.AnimatedView;

public class ValueAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public Action<Float> target;

    public ValueAction setup(Node view, Action<Float> target) {
        this.view = view;
        this.target = target;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.target.accept(progress);
    }
}
