package game;

import static org.junit.Assert.assertEquals;

import math.Vector2;
import org.junit.Test;

public class TimeUtilsLayoutTest {

    @Test
    public void listRowsAreCentredOnZero() {
        assertEquals(65f, TimeUtils.listPosition(0, -65f, 3), 0.0001f);
        assertEquals(0f, TimeUtils.listPosition(1, -65f, 3), 0.0001f);
        assertEquals(-65f, TimeUtils.listPosition(2, -65f, 3), 0.0001f);
    }

    @Test
    public void gridWithKnownCountIsCentredOnBothAxes() {
        // 20 items in 5 columns: 4 rows, the first cell at the top left.
        Vector2 first = TimeUtils.gridPosition(0, 90f, -90f, 5, 20);
        assertEquals(-180f, first.x, 0.0001f);
        assertEquals(135f, first.y, 0.0001f);
        Vector2 last = TimeUtils.gridPosition(19, 90f, -90f, 5, 20);
        assertEquals(180f, last.x, 0.0001f);
        assertEquals(-135f, last.y, 0.0001f);
    }

    @Test
    public void gridWithFewerItemsThanColumnsCentresTheUsedOnes() {
        Vector2 second = TimeUtils.gridPosition(1, 100f, -100f, 3, 2);
        assertEquals(50f, second.x, 0.0001f);
        assertEquals(0f, second.y, 0.0001f);
    }

    @Test
    public void gridWithUnknownCountStartsAtRowZero() {
        // SettingsPopup passes -1: two columns, rows going down from y 0.
        Vector2 third = TimeUtils.gridPosition(2, 244f, -150f, 2, -1);
        assertEquals(-122f, third.x, 0.0001f);
        assertEquals(-150f, third.y, 0.0001f);
    }
}
