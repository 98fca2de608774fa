package app.easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EasingCurvesTest {
    @Test
    public void bounceStartsAndEndsOnItsBoundsAndMeetsAtTheMiddle() {
        assertEquals(0f, Bounce.bounceOut(0f), 1e-4f);
        assertEquals(1f, Bounce.bounceOut(1f), 0f);
        assertEquals(0f, Bounce.bounceIn(0f), 0f);
        assertEquals(0.5f, Bounce.bounceInOut(0.5f), 1e-4f);
        assertEquals(1f, Bounce.bounceInOut(1f), 1e-4f);
    }

    @Test
    public void polynomialEvenDegreesStillRiseToOne() {
        assertEquals(0.875f, Polynomial.easeInOut(0.75f, 2), 1e-5f);
        assertEquals(0.75f, Polynomial.easeOut(0.5f, 2), 1e-5f);
        assertEquals(0.875f, Polynomial.easeOut(0.5f, 3), 1e-5f);
        assertEquals(1f, Polynomial.easeInOut(1f, 3), 1e-5f);
    }
}
