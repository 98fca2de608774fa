/*
 * Checks that IntValue's checksum follows changes made through its methods and exposes a direct
 * write to the public value field.
 */
package value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckedValueTest {
    @Test
    public void aValueSetThroughTheSetterStaysValid() {
        IntValue v = new IntValue();
        // A new value counts as valid before any change.
        assertTrue(v.isValid());
        v.add(15);
        assertTrue(v.isValid());
        assertEquals(15, v.getSafeValue().intValue());
    }

    @Test
    public void aValueWrittenPastTheChecksumIsCaught() {
        IntValue v = new IntValue();
        v.add(10);
        // Writing the field skips the checksum update, so the stored checksum no longer matches
        // 999.
        v.value = 999;
        assertFalse(v.isValid());
    }

    @Test
    public void theChecksumDependsOnTheValue() {
        IntValue a = new IntValue();
        IntValue b = new IntValue();
        assertEquals(a.checksum, b.checksum);
        b.increment();
        assertFalse(a.checksum.equals(b.checksum));
    }
}
