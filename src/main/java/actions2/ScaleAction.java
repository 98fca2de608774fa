/*
 * Interpolates the node's value scale from startScale to endScale as progress advances. Each axis
 * is interpolated on its own, so different X and Y pairs give non-uniform scaling.
 */
package actions2;

import app.scene.Node;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;
import scene.AnimatedView;

public class ScaleAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public Vector2 startScale;
    public Vector2 endScale;

    @Override
    public void setProgress(float progress) {
        this.view.getValue().setScale(MathUtils.lerp(startScale.x, endScale.x, progress), MathUtils.lerp(startScale.y, endScale.y, progress));
    }

    /**
     * The same scale on both axes, from startScale to endScale.
     */
    public ScaleAction setup(Node view, float startScale, float endScale) {
        // Each float becomes a vector with equal X and Y, so 0.5 becomes (0.5, 0.5).
        return setup(view, new Vector2(startScale, startScale), new Vector2(endScale, endScale));
    }

    public ScaleAction setup(Node view, Vector2 startScale, Vector2 endScale) {
        this.view = view;
        this.startScale = startScale;
        this.endScale = endScale;
        return this;
    }
}
