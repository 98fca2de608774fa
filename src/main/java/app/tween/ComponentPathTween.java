/*
 * Moves an image node along a Bezier curve that init builds from the origin, target, height and
 * two angles; each step then places the image at the curve's point for the given progress.
 */
package app.tween;

import app.scene.Node;
import app.ui.graphic.ImageNode;
import geometry.BezierCurve;
import math.Vector2;
import loader.NativeLoader;

public class ComponentPathTween extends ComponentAction<ImageNode> {

    public BezierCurve curve;

    static {
        NativeLoader.load();
    }

    public ComponentPathTween init(Node view, ImageNode component, Vector2 origin, Vector2 target, float height, float startAngle, float endAngle){
        this.view = view;
        this.component = component;
        curve = BezierCurve.create(origin, target, height, startAngle, endAngle);
        return this;
    }

    @Override
    public void applyProgress(float progress) {
        component.setPosition(curve.evaluate(progress));
    }
}
