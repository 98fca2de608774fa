package app.board2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.board3.BoardCell;
import app.collect.FluentList;

/**
 * A layer's offsets of its occupied columns from its centre: the minimum is the lowest occupied
 * column's, the maximum the highest's.
 */
public class LayerTest {

    @Test
    public void theMinimumRowOffsetIsTheLowestOccupiedColumnsAndTheMaximumTheHighests() {
        // Three columns of two tiles; the first two hold items, the third none.
        Layer layer = new Layer();
        for (int y = 0; y < 3; y++) {
            FluentList<Tile> column = new FluentList<>();
            layer.columns.add(column);
            for (int x = 0; x < 2; x++) {
                Tile tile = new Tile();
                if (y < 2) tile.item = new BoardCell();
                column.add(tile);
            }
        }

        assertEquals(-1f, layer.getMinRowOffset(), 0f);
        assertEquals(0f, layer.getMaxRowOffset(), 0f);
    }
}
