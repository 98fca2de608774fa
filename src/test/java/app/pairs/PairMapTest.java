package app.pairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PairMapTest {
    @Test
    public void putUpdatesInPlaceAndKeepsInsertionOrder() {
        PairMap<String, Integer> map = new PairMap<>();
        map.put("b", 1).put("a", 2).put("b", 3);
        assertEquals(2, map.keys().size());
        assertEquals("b", map.keys().get(0));
        assertEquals(Integer.valueOf(3), map.values().get(0));
        assertTrue(map.containsKey("a"));
        assertFalse(map.containsKey("c"));
    }

    @Test
    public void aRecordSchemaRoundTripsTheTypedPairs() {
        PairMap<Integer, String> map = new PairMap<>();
        map.put(4, "four").put(9, null);
        String json = PairMap.createSchema(PairMap.intColumn, PairMap.stringColumn).toJson(map);
        PairMap<Integer, String> back = PairMap.createSchema(PairMap.intColumn, PairMap.stringColumn)
                .readNullable(new com.badlogic.gdx.utils.JsonReader().parse(json));
        assertEquals("four", back.findPair(4).value);
        assertTrue(back.containsKey(9));
        assertEquals(null, back.findPair(9).value);
    }
}
