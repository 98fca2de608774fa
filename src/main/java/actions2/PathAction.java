/*
 * Moves a node in a straight line by offset as progress goes from 0 to 1. Each step is applied as
 * a relative translate, so movement the node gets from elsewhere is kept. previousPoint holds the
 * last interpolated point and goes back to zero on setup, on start and on reset.
 */
package actions2;

import app.scene.Node;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;
import scene.AnimatedView;

public class PathAction extends AnimatedView {
    static { loader.NativeLoader.load(); }

    public Vector2 offset;
    public Vector2 previousPoint;

    @Override
    public void setProgress(float progress) {
        // The point runs from the origin toward offset. With offset (10, 20), progress 0.5
        // gives (5, 10).
        final Vector2 point = new Vector2(MathUtils.lerp(0.0F, this.offset.x, progress),
                MathUtils.lerp(0.0F, this.offset.y, progress));
        // Applies only the change since the previous step.
        this.view.translate(Vector2.subtract(point, previousPoint));
        // Without this, the next step would apply the whole distance from the origin again.
        previousPoint = point;
    }

    public PathAction setup(Node view, Vector2 offset) {
        this.view = view;
        this.offset = offset;
        reset();
        return this;
    }

    @Override
    public void onStart() {
        this.previousPoint = Vector2.ZERO;
    }

    @Override
    public void reset() {
        this.previousPoint = Vector2.ZERO;
    }
}
