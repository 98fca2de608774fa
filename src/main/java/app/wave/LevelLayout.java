package app.wave;

import app.board2.Layer;
import app.board2.Tile;
import app.board3.BoardCell;
import app.collect.FluentList;
import app.component.Component;
import app.config.GameConfig;

/**
 * The level's tiles seen as one board: which cells are on it, its extent in rows and columns, the
 * step between tiles and the drawing order of the layers.
 */
public class LevelLayout extends Component<LevelLayout>
{
    /** Horizontal and vertical step between tiles, relative to the bar's tile step. */
    public float cellWidth = 1f;
    public float cellHeight = 1f;

    /**
     * How many different pictures a level deals: five at first, one more every 20 levels, up to
     * the ten colours of the catalog.
     */
    public static int pictureCountFor(int level)
    {
        return Math.min(5 + level / 20, 10);
    }

    /**
     * The cells of the tiles that hold one, in the tiles' order.
     */
    public static FluentList<BoardCell> cellsOf(FluentList<Tile> tiles)
    {
        FluentList<BoardCell> cells = new FluentList<>();
        for (Tile tile : tiles)
        {
            if (tile.hasItem())
                cells.add(tile.item);
        }
        return cells;
    }

    /**
     * Every cell still in play: on the board or on the bar. A cell leaves when its triple pops.
     */
    public FluentList<BoardCell> getCells()
    {
        FluentList<BoardCell> cells = new FluentList<>();
        for (Layer layer : GameConfig.levelController.layers)
            cells.addAll(layer.getItems());
        return cells;
    }

    /**
     * The cells on the board, not on the bar.
     */
    public FluentList<BoardCell> getActiveCells()
    {
        FluentList<BoardCell> cells = new FluentList<>();
        for (BoardCell cell : getCells())
        {
            if (!cell.isOnBar())
                cells.add(cell);
        }
        return cells;
    }

    public int getCellCount()
    {
        return getCells().size();
    }

    public int getRemainingCount()
    {
        return getActiveCells().size();
    }

    /**
     * The last row index of the tallest layer.
     */
    public int getMaxRow()
    {
        int max = 0;
        for (Layer layer : GameConfig.levelController.layers)
            max = Math.max(max, layer.rowCount() - 1);
        return max;
    }

    /**
     * The last column index of the widest layer.
     */
    public int getMaxColumn()
    {
        int max = 0;
        for (Layer layer : GameConfig.levelController.layers)
            max = Math.max(max, layer.columnCount() - 1);
        return max;
    }

    public float getCellWidth()
    {
        return cellWidth;
    }

    public float getCellHeight()
    {
        return cellHeight;
    }

    /**
     * Reads the tile step from the tile picture: the vertical step follows the picture's height
     * to width ratio, so taller pictures do not overlap their row neighbours.
     */
    public void prepareLayout()
    {
        FluentList<BoardCell> cells = getCells();
        if (cells.isEmpty() || cells.first().sprite.texWidth <= 0)
            return;
        cellWidth = 1f;
        cellHeight = (float) cells.first().sprite.texHeight / cells.first().sprite.texWidth;
    }

    /**
     * Restores the drawing order: the deepest layer first and the top layer (index 0) last, so
     * upper tiles cover lower ones; tiles on the bar are drawn above the board.
     */
    public void updateLayout()
    {
        for (int i = GameConfig.levelController.layers.size() - 1; i >= 0; i--)
        {
            for (BoardCell cell : GameConfig.levelController.layers.get(i).getItems())
            {
                if (!cell.isOnBar())
                    cell.sprite.setTopPriority();
            }
        }
        for (BoardCell cell : GameConfig.levelController.bar.pending)
            cell.sprite.setTopPriority();
    }
}
