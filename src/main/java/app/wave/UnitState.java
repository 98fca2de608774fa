package app.wave;

import app.board2.Layer;
import app.board2.Tile;
import app.board3.BoardCell;

/**
 * The layer and tile a cell held when this state was taken.
 */
public class UnitState
{
    public Layer layer;
    public Tile tile;
    public final BattleController battleController;

    public UnitState(BattleController battleController, BoardCell cell)
    {
        this.battleController = battleController;
        // The fields keep the cell's layer and tile from construction time. Later reassignment on
        // the cell does not change them.
        this.layer = cell.layer;
        this.tile = cell.tile;
    }
}
