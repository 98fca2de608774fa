package geometry;

import math.Vector2;

/**
 * A cubic Bezier arc from one point to another, for flights such as an item flying to its
 * counter. The two inner control points sit at a third and two thirds of the way, pushed off the
 * straight line to its left by height times the distance, weighted by the sine of an angle that
 * runs from startAngle to endAngle (in degrees) along the way. With 0 and 180 the path bulges
 * evenly to the left; a height of 0 gives the straight line.
 */
public class BezierCurve {

    public final Vector2 start;
    public final Vector2 control1;
    public final Vector2 control2;
    public final Vector2 end;

    public BezierCurve(Vector2 start, Vector2 control1, Vector2 control2, Vector2 end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }

    public static BezierCurve create(Vector2 from, Vector2 to, float height, float startAngle, float endAngle) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        // The left normal of the chord, scaled by the chord length, so the bulge grows with the
        // distance.
        float nx = -dy * height;
        float ny = dx * height;
        float lift1 = (float) Math.sin(Math.toRadians(startAngle + (endAngle - startAngle) / 3f));
        float lift2 = (float) Math.sin(Math.toRadians(startAngle + (endAngle - startAngle) * 2f / 3f));
        Vector2 c1 = new Vector2(from.x + dx / 3f + nx * lift1, from.y + dy / 3f + ny * lift1);
        Vector2 c2 = new Vector2(from.x + dx * 2f / 3f + nx * lift2, from.y + dy * 2f / 3f + ny * lift2);
        return new BezierCurve(from, c1, c2, to);
    }

    /**
     * The point at t, 0 giving start and 1 giving end.
     */
    public Vector2 evaluate(float t) {
        float u = 1f - t;
        float w0 = u * u * u;
        float w1 = 3f * u * u * t;
        float w2 = 3f * u * t * t;
        float w3 = t * t * t;
        return new Vector2(
                w0 * start.x + w1 * control1.x + w2 * control2.x + w3 * end.x,
                w0 * start.y + w1 * control1.y + w2 * control2.y + w3 * end.y);
    }
}
