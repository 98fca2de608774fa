/*
 * Saves progress from an empty store, then checks both the JSON stored under "Progress" and a
 * fresh AnalyticsHelper that reads it back. FakeGdx.install clears the in-memory stores first, so
 * the test starts from nothing, whatever ran before it.
 */
package save;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.JsonValue;

import analytics.AnalyticsHelper;
import game.FakeGdx;
import game.TimeUtils;
import storage.Storage;

import org.junit.Test;

public class SaveStateTest {

    @Test
    public void progressMadeOnAFirstStartIsReadBack() {
        FakeGdx.install();
        // A first start: nothing stored, so "Progress" is read from "{}".
        AnalyticsHelper progress = new AnalyticsHelper();
        progress.parseDump();
        progress.value.coins.add(25);
        progress.value.values.add(3);
        progress.value.chestCounter.add(3);
        progress.saveDump();
        // What a restart finds in the store.
        JsonValue saved = TimeUtils.parse(Storage.read("Progress", "{}"));
        // The saved shape keeps coins as an object with a "value" field and values as an array
        // whose first item is 3.
        assertEquals(25, saved.get("coins").getInt("value"));
        assertEquals(3, saved.get("values").getInt(0));

        AnalyticsHelper read = new AnalyticsHelper();
        read.parseDump();
        assertEquals(25, (int) read.value.coins.getValue());
        assertEquals(1, read.value.values.size());
        assertEquals(3, (int) read.value.values.get(0));
        assertEquals(3, (int) read.value.chestCounter.getValue());
    }
}
