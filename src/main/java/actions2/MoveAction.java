package actions2;

import app.scene.Node;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;
import scene.AnimatedView;

/**
 * A straight move of the view's object from one position to another. Every step sets the
 * position from the two ends and the progress, so steps may repeat or be skipped.
 */
public class MoveAction extends AnimatedView {

    public Vector2 startPosition;
    public Vector2 endPosition;

    public MoveAction setup(Node view, Vector2 startPosition, Vector2 endPosition) {
        this.view = view;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.view.getValue().setPosition(MathUtils.lerp(startPosition.x, endPosition.x, progress),
                MathUtils.lerp(startPosition.y, endPosition.y, progress));
    }
}
