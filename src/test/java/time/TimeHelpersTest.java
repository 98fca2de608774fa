package time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeHelpersTest {
    @Test
    public void durationPartsAndText() {
        Duration d = new Duration(3725000L);
        assertEquals(1, d.getHours());
        assertEquals(2, d.getMinutes());
        assertEquals(5, d.getSeconds());
        assertEquals("1:02:05", d.toString());
        assertEquals(1.5f, new Duration(90000L).getTotalMinutes(), 0f);
    }

    @Test
    public void plusMinutesCarriesAndLeavesTheOriginal() {
        CalendarTime t = new CalendarTime().setMillis(0L);
        CalendarTime later = t.plusMinutes(70);
        assertEquals(0L, t.getMillis());
        assertEquals(70 * 60000L, later.durationSince(t).getMillis());
        assertTrue(t.isBefore(later));
        assertFalse(later.isBefore(t));
        assertFalse(t.isBefore(t.copy()));
    }

    @Test
    public void theDescriptorStoresMillis() {
        CalendarTime t = new CalendarTime().setMillis(123456789L);
        CalendarTime back = CalendarTime.DESCRIPTOR.readNullable(
                new com.badlogic.gdx.utils.JsonReader().parse(CalendarTime.DESCRIPTOR.toJson(t)));
        assertEquals(t, back);
        assertEquals("07", t.pad(7));
    }
}
