package app.board2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.board3.BoardCell;
import app.collect.FluentList;

/**
 * A layer's offsets of its occupied rows from its centre: the minimum is the lowest occupied
 * row's, the maximum the highest's.
 */
public class LayerTest {

    @Test
    public void theMinimumRowOffsetIsTheLowestOccupiedRowsAndTheMaximumTheHighests() {
        // Three rows of two tiles; the first two hold items, the third none.
        Layer layer = new Layer();
        for (int y = 0; y < 3; y++) {
            FluentList<Tile> row = new FluentList<>();
            layer.rows.add(row);
            for (int x = 0; x < 2; x++) {
                Tile tile = new Tile();
                if (y < 2) tile.item = new BoardCell();
                row.add(tile);
            }
        }

        assertEquals(-1f, layer.getMinRowOffset(), 0f);
        assertEquals(0f, layer.getMaxRowOffset(), 0f);
    }
}
