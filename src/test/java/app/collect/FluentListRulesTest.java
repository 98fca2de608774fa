package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FluentListRulesTest {
    @Test
    public void growingRepeatsTheOriginalItemsInOrder() {
        FluentList<String> list = new FluentList<>("a", "b").resize(5);
        assertEquals("a", list.get(2));
        assertEquals("b", list.get(3));
        assertEquals("a", list.get(4));
        assertEquals(2, new FluentList<>("a", "b", "c").resize(2).size());
    }

    @Test
    public void zipPairsItemsByIndexAndRejectsUnequalSizes() {
        int steps = 0;
        for (IndexedPair<String, Integer> p : FluentList.zip(new FluentList<>("x", "y"), new FluentList<>(1, 2))) {
            assertEquals(steps, p.index);
            assertEquals(2, p.size);
            assertEquals(steps == 0 ? "x" : "y", p.first);
            assertEquals(steps + 1, p.second.intValue());
            steps++;
        }
        assertEquals(2, steps);
        try {
            FluentList.zip(new FluentList<>("x"), new FluentList<>(1, 2));
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void filterMapAndCyclicGet() {
        FluentList<Integer> list = new FluentList<>(1, 2, 3, 4);
        assertEquals(2, list.filter(v -> v % 2 == 0).size());
        assertEquals(Integer.valueOf(8), list.map(v -> v * 2).get(3));
        assertEquals(Integer.valueOf(4), list.getCyclic(-1));
        assertTrue(list.contains(list.getRandom()));
    }

    @Test
    public void putUniqueKeepsTheFirstValue() {
        KeyValueMap<String, Integer> map = new KeyValueMap<>();
        map.put("a", 1).putUnique("a", 2).putUnique("b", 3);
        assertEquals(Integer.valueOf(1), map.get("a"));
        assertEquals(Integer.valueOf(3), map.get("b"));
    }
}
