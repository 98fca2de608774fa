/*
 * Tests CursorList's cursor, which walks the items through reset, hasCurrent, current and advance
 * while removeCurrent and remove change the list under it.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CursorListTest {
    @Test
    public void removingTheCurrentItemWhileWalkingVisitsEveryOtherItemOnce() {
        CursorList<String> list = new CursorList<>();
        for (String s : new String[] {"a", "b", "c", "d"})
            list.add(s);
        List<String> visited = new ArrayList<>();
        list.reset();
        while (list.hasCurrent()) {
            String item = list.current();
            visited.add(item);
            if (item.equals("a") || item.equals("c"))
                list.removeCurrent();
            list.advance();
        }
        // All four are visited, so each advance after a removal lands on the item that slid into
        // the removed place, skipping none and repeating none.
        assertEquals(List.of("a", "b", "c", "d"), visited);
        assertEquals(List.of("b", "d"), list.items);
    }

    @Test
    public void removingAnItemBehindTheCursorKeepsItsPlaceAndUnknownItemsAreNotRemoved() {
        CursorList<String> list = new CursorList<>();
        list.add("a");
        list.add("b");
        list.add("c");
        // Puts the cursor on "c" by setting the index field directly.
        list.index = 2;
        assertTrue(list.remove("a"));
        assertEquals("the cursor stays on c when an item before it goes", "c", list.items.get(list.index));
        // remove reports false for an item the list does not hold.
        assertFalse(list.remove("zz"));
        list.index = 0;
        // The list is now [b, c]; removing "b" at index 0 leaves "c" at the front.
        list.removeCurrent();
        assertTrue("a cursor stepped back to -1 is clamped to the start", list.hasCurrent());
        assertEquals(0, list.index);
        assertEquals("c", list.current());
    }
}
