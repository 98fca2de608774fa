package app.wave;

import app.board3.BoardCell;
import loader.NativeLoader;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import func.Mapper;
import app.component.Component;
import game.GameRuntime;
import game.TimeUtils;

/**
 * Controls the core game cycle: taking tapped tiles to the bar, removing
 * triples, giving tiles on the bar back and starting the next turn.
 */
public class BattleController extends Component<BattleController>
{
    static
    {
        NativeLoader.init();
    }

    /**
     * Called when a tile is tapped on the board. Takes it to the bar;
     * clears the triple when one has been collected, otherwise
     * starts the next turn.
     */
    public void onTileTaken(BoardCell cell)
    {
        GameConfig.levelController.game.pause();
        // Take this tile to the bar
        GameConfig.levelController.bar.addCell(cell);
        cell.deselect();
        GameConfig.levelController.bubbleLevel.refreshBarSlots();
        GameConfig.levelController.bubbleLevel.refreshTiles();
        // Check for a triple
        if (GameConfig.levelController.bar.hasTriple())
        {
            clearTriple();
            GameConfig.levelController.game.checker.clearHints();
            return;
        }
        nextTurn.execute();
    }

    public Task nextTurn = new Task()
    {
        @Override
        public void execute()
        {
            GameConfig.levelController.game.tickAction.execute();
        }
    };

    /// Remove the given cells from the board and the bar.
    ///
    /// For each cell this clears its tile's item and removes the
    /// cell from the bar.
    public void removeTiles(FluentList<BoardCell> cells)
    {
        for (var cell : cells)
        {
            // The tile's link to this cell is cleared before the bar drops it.
            cell.tile.item = null;
            GameConfig.levelController.bar.removeCell(cell);
        }
    }

    /**
     * Takes the collected triple off the board, pops it, adds time
     * to the countdown, shows the countdown on the HUD and starts the next turn.
     */
    public void clearTriple()
    {
        // Remove the triple from the board
        var results = GameConfig.levelController.bar.findTripleGroup();
        // The cells are dropped from the board and bar first. popTiles removes them from the
        // pending list only after the animation.
        removeTiles(results);
        // Pop the removed cells
        GameConfig.levelController.bubbleLevel.popTiles(results);
        // Add time to the countdown
        var countdown = GameConfig.levelController.game.countdown;
        var config = GameConfig.remoteConfig;
        // The time added is the sum of the remote config's startX and startY.
        // The last triple adds none: the stars rate the time left when the board empties.
        if (GameConfig.levelController.game.hasTilesLeft())
            countdown.addTime(config.startX + config.startY);
        // The HUD shows the new countdown before the next turn starts.
        GameConfig.levelController.game.onFrame();
        nextTurn.execute();
    }

    /**
     * Runs the restart action and gives the tiles on the bar back
     * after half a second.
     */
    public void restart()
    {
        // The restart action runs first. The tiles follow 0.5 s later.
        GameConfig.levelModule.restartAction.execute();
        scheduleUndo(0.5f);
    }

    /// Prepare the grid and give the tiles on the bar back right away.
    public void undo()
    {
        GameConfig.levelController.game.pause();
        scheduleUndo(0f);
    }

    /**
     * Gives the tiles on the bar back to the board one by one, then
     * starts the next turn.
     * @param delay seconds before the first tile moves
     */
    public void scheduleUndo(float delay)
    {
        // Example: a limit of 3 with 5 on the bar returns 3 tiles, at delay, delay+0.4 and
        // delay+0.8. With none on the bar, only the next turn is scheduled.
        int count = TimeUtils.min(GameRuntime.readIntStorage(Theme.undoTileCount), GameConfig.levelController.bar.cells.size());
        // One tile every 0.4 seconds
        for (var i : TimeUtils.range(count))
        {
            // Calculate move start time
            float time = delay + i * 0.4f;
            schedule(new Task()
            {
                @Override
                public void execute()
                {
                    // Take the last cell on the bar
                    var lastCell = GameConfig.levelController.bar.cells.last();
                    GameConfig.levelController.bar.cells.removeValue(lastCell);
                    GameConfig.levelController.bar.pending.removeValue(lastCell);
                    // Move it back to its board position
                    GameConfig.levelController.bubbleLevel.moveBack(lastCell);
                    // Move the remaining pending tiles into place
                    GameConfig.levelController.bubbleLevel.refreshBarSlots();
                }
            }, time);
        }
        // Start the next turn after all tiles have been scheduled
        schedule(GameConfig.levelController.game.tickAction, delay + count * 0.4f);
    }

    /**
     * Gives every active cell the layer and tile of a randomly
     * chosen active cell, then begins play after half a second.
     */
    public void shuffle()
    {
        GameConfig.levelController.game.pause();
        GameConfig.levelController.game.checker.clearHints();
        // The states are captured before any cell is changed, so the shuffle reassigns the
        // original layers and tiles. A cell may get its own back.
        FluentList<BoardCell> cells = GameConfig.levelController.layout.getActiveCells();
        // Match each cell with a shuffled set of the cells' states
        for (var value : FluentList.zip(cells,
                cells
                        .map(new Mapper<BoardCell, UnitState>()
                        {
                            @Override
                            public UnitState apply(BoardCell cell)
                            {
                                return new UnitState(BattleController.this, cell);
                            }
                        })
                        .shuffle()
                ))
        {
            value.first.layer = value.second.layer;
            value.first.tile = value.second.tile;
            // The tile now points back to its new cell.
            value.first.tile.item = value.first;
        }
        // The cells changed layers: draw them in their new layers' order.
        GameConfig.levelController.layout.updateLayout();

        GameConfig.levelController.bubbleLevel.jumpTiles();
        // Begin after half a second.
        schedule(new Task()
                {
                    @Override
                    public void execute()
                    {
                        // 0.5 s leaves time for the jumps started by jumpTiles.
                        GameConfig.levelController.game.resume();
                    }
                }
                , 0.5f);
    }
}
