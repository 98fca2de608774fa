package time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarTimeTest {
    /** The saved settings' time (GameSettings, HistoryEntry) goes through this codec. */
    @Test
    public void theDescriptorStoresMillis() {
        CalendarTime t = new CalendarTime().setMillis(123456789L);
        CalendarTime back = CalendarTime.DESCRIPTOR.readNullable(
                new com.badlogic.gdx.utils.JsonReader().parse(CalendarTime.DESCRIPTOR.toJson(t)));
        assertEquals(t, back);
    }
}
