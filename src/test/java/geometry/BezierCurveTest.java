package geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import math.Vector2;

public class BezierCurveTest {
    @Test
    public void runsFromStartToEndAndBulgesToTheLeftOfTheWay() {
        BezierCurve arc = BezierCurve.create(new Vector2(0f, 0f), new Vector2(100f, 0f), 0.5f, 0f, 180f);
        assertEquals(0f, arc.evaluate(0f).x, 1e-4f);
        assertEquals(100f, arc.evaluate(1f).x, 1e-4f);
        assertEquals(0f, arc.evaluate(1f).y, 1e-4f);
        Vector2 middle = arc.evaluate(0.5f);
        assertEquals(50f, middle.x, 1e-3f);
        // Controls lifted by 100 * 0.5 * sin(60 deg); the middle reaches 3/4 of that.
        assertEquals(0.75f * 50f * (float) Math.sin(Math.PI / 3), middle.y, 1e-3f);
        assertTrue(arc.evaluate(0.25f).y > 0f);
    }

    @Test
    public void noHeightIsTheStraightLine() {
        BezierCurve line = BezierCurve.create(new Vector2(10f, 10f), new Vector2(10f, 50f), 0f, 0f, 180f);
        assertEquals(10f, line.evaluate(0.3f).x, 1e-4f);
        assertEquals(22f, line.evaluate(0.3f).y, 1e-3f);
    }
}
