package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.IdentityHashMap;

import org.junit.Before;
import org.junit.Test;

import app.board.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;

/**
 * The rules the editor's auto-play rests on, on grids built without a scene: only tiles that
 * nothing covers can be taken, and the deal hands out the tiles (not the empty cells) in threes.
 */
public class EditorSolverTest {

    private GameWorld world;

    @Before
    public void emptyEditor() {
        world = new GameWorld();
        GameConfig.soundBank = GameConfig.editor = world;
    }

    /** Adds a layer below the others; states are 1 (tile) or 0 (empty), row by row. */
    private MapGrid addLayer(int width, int height, int... states) {
        MapGrid grid = new MapGrid();
        world.levels.add(grid);
        int i = 0;
        for (int y = 0; y < height; y++) {
            FluentList<BoardCell> row = new FluentList<>();
            grid.rows.add(row);
            for (int x = 0; x < width; x++) {
                BoardCell cell = new BoardCell();
                cell.board = grid;
                cell.group = row;
                cell.state = states[i++];
                row.add(cell);
            }
        }
        return grid;
    }

    @Test
    public void onlyUncoveredTilesAreUnlockedAndTakingTheTopFreesTheOnesBelow() {
        MapGrid top = addLayer(1, 1, 1);
        MapGrid below = addLayer(2, 2, 1, 1, 1, 0);
        CellUpdater updater = new CellUpdater();

        FluentList<BoardCell> unlocked = updater.getUnlockedCells();
        assertEquals(1, unlocked.size());
        assertTrue(unlocked.first() == top.getCell(0, 0));

        // The top tile goes into the tray: the three tiles it covered become free, the empty
        // cell never counts.
        top.getCell(0, 0).removed = true;
        unlocked = updater.getUnlockedCells();
        assertEquals(3, unlocked.size());
        for (BoardCell cell : unlocked) {
            assertTrue(cell.board == below);
            assertEquals(1, cell.state);
        }
    }

    @Test
    public void theDealGroupsOnlyTilesInThreesAndDropsTheRest() {
        addLayer(3, 3, 1, 1, 1, 1, 1, 1, 1, 0, 0);

        FluentList<FluentList<BoardCell>> rows = new ButtonPanel().splitIntoRows();

        assertEquals(2, rows.size());
        IdentityHashMap<BoardCell, Boolean> seen = new IdentityHashMap<>();
        for (FluentList<BoardCell> row : rows) {
            assertEquals(3, row.size());
            for (BoardCell cell : row) {
                assertEquals(1, cell.state);
                assertFalse(seen.containsKey(cell));
                seen.put(cell, true);
            }
        }
    }
}
