package app.tween.curve;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.timeline.TimedColor;

public class CurveAnimationTest {
    /** From 0 at t=1 to 1 at t=3, flat at both keys: the Hermite curve is a smoothstep. */
    private final CurveAnimation curve = new CurveAnimation(
            new TimedColor(1f, 0f, 0f, 0f),
            new TimedColor(3f, 1f, 0f, 0f));

    @Test
    public void holdsTheEndValuesOutsideTheKeys() {
        assertEquals(0f, curve.evaluate(0f), 0f);
        assertEquals(1f, curve.evaluate(5f), 0f);
        assertEquals(1f, curve.evaluate(3f), 0f);
    }

    @Test
    public void flatTangentsGiveASmoothstepBetweenKeys() {
        assertEquals(0.5f, curve.evaluate(2f), 1e-6f);
        // t = 0.25 of the segment: 3t^2 - 2t^3
        assertEquals(0.15625f, curve.evaluate(1.5f), 1e-6f);
    }

    @Test
    public void tangentsAreScaledByTheSegmentLength() {
        // Value 0 at both keys, out tangent 1 at the start: the curve rises first, then comes back.
        CurveAnimation bump = new CurveAnimation(
                new TimedColor(0f, 0f, 0f, 1f),
                new TimedColor(2f, 0f, 0f, 0f));
        // (t^3 - 2t^2 + t) * 1 * 2 at t = 0.5
        assertEquals(0.25f, bump.evaluate(1f), 1e-6f);
    }
}
