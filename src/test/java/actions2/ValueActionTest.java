package actions2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueActionTest {
    private float seen = -1f;

    @Test
    public void progressIsEasedBeforeItReachesTheTarget() {
        ValueAction action = new ValueAction().setup(null, v -> seen = v);
        // The default easing is pow3InOut: a quarter of the way gives (0.5^3) / 2.
        action.animate(0.25f);
        assertEquals(0.0625f, seen, 1e-6f);
        action.animate(1f);
        assertEquals(1f, seen, 1e-6f);
    }
}
