package app.wave;

import app.board2.Tile;
import app.board3.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;

/**
 * Looks at the tiles on the board by picture. evaluate() tells how deep the easiest triple lies:
 * the number of tiles that must be taken away before three tiles of one picture are free.
 * clearHints() takes the hint highlights off.
 */
public class TripleChecker
{
    /**
     * The fewest covering tiles over any three tiles of one picture (0 when a triple is free now).
     * With no picture left three times on the board, this is 0.
     */
    public int evaluate()
    {
        FluentList<BoardCell> cells = GameConfig.levelController.layout.getActiveCells();
        FluentList<Integer> numbers = new FluentList<>();
        for (BoardCell cell : cells)
        {
            if (numbers.notContains(cell.number))
                numbers.add(cell.number);
        }

        int best = -1;
        for (int number : numbers)
        {
            int cost = coverOfEasiestTriple(cells, number);
            if (cost >= 0 && (best < 0 || cost < best))
                best = cost;
        }
        return Math.max(best, 0);
    }

    /**
     * The covering tiles of the three least covered tiles of the picture, each covering tile
     * counted once; -1 when the board holds fewer than three of them.
     */
    public int coverOfEasiestTriple(FluentList<BoardCell> cells, int number)
    {
        FluentList<BoardCell> same = new FluentList<>();
        for (BoardCell cell : cells)
        {
            if (cell.number == number)
                same.add(cell);
        }
        if (same.size() < 3)
            return -1;

        same.sort((a, b) -> Integer.compare(coverOf(a).size(), coverOf(b).size()));
        FluentList<Tile> cover = new FluentList<>();
        for (int i = 0; i < 3; i++)
        {
            for (Tile tile : coverOf(same.get(i)))
                cover.addUnique(tile);
        }
        // A tile of the triple itself may lie over another one; it is taken anyway.
        for (int i = 0; i < 3; i++)
            cover.removeValue(same.get(i).tile);
        return cover.size();
    }

    /**
     * The tiles with a cell stacked above this cell's tile, the tile itself left out.
     */
    public FluentList<Tile> coverOf(BoardCell cell)
    {
        FluentList<Tile> above = cell.tile.getAllAbove();
        above.removeValue(cell.tile);
        return above;
    }

    /**
     * Takes the hint highlight off every tile.
     */
    public void clearHints()
    {
        for (BoardCell cell : GameConfig.levelController.layout.getCells())
            cell.deselect();
    }
}
