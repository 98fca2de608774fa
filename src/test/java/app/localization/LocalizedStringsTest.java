package app.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * Words shown for a chosen language: the skip button's word is not the update button's, and the
 * unlock-cell price shows the amount it is given.
 */
public class LocalizedStringsTest {

    public final LocalizedStrings strings = new LocalizedStrings();

    @Test
    public void skipIsNotTheWordForUpdate() {
        for (String code : new String[] {"fil", "in", "pt"}) {
            assertNotEquals(code, strings.update.selectByCode(code), strings.skip.selectByCode(code));
        }
    }

    @Test
    public void theUnlockCellPriceShowsTheAmountGiven() {
        assertEquals("Desbloqueie a 8 células para 50 moedas.", strings.unlockCellMessage.selectByCode("pt", "50"));
    }
}
