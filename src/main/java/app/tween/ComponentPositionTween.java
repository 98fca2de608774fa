/*
 * Moves an image node in a straight line from startPos to endPos, interpolating x and y
 * separately; init stores both points by reference and returns the tween for chaining.
 */
package app.tween;

import app.scene.Node;
import app.ui.graphic.ImageNode;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;
import loader.NativeLoader;

public class ComponentPositionTween extends ComponentAction<ImageNode> {

    public Vector2 startPos, endPos;

    static {
        NativeLoader.load();
    }

    @Override
    public void applyProgress(float progress){
        // With start (0,0) and end (10,20), progress 0.5 places the image at (5,10).
        component.setPositionXY(
                MathUtils.lerp(startPos.x, endPos.x, progress),
                MathUtils.lerp(startPos.y, endPos.y, progress));
    }

    public ComponentPositionTween init(Node view, ImageNode component, Vector2 startPos, Vector2 endPos){
        this.view = view;
        this.component = component;
        this.startPos = startPos;
        this.endPos = endPos;
        onStop();
        return this;
    }
}
