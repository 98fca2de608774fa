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
 * Controls the core game cycle: collecting popped bubbles, removing
 * triples, giving collected bubbles back and starting the next turn.
 */
public class BattleController extends Component<BattleController>
{
    static
    {
        NativeLoader.init();
    }

    /**
     * Called when a bubble is popped from the board. Collects it;
     * ends the wave when a triple has been collected, otherwise
     * starts the next turn.
     */
    public void onBubblePopped(BoardCell cell)
    {
        GameConfig.levelController.game.pause();
        // Mark this bubble as collected
        GameConfig.levelController.bar.addCell(cell);
        cell.deselect();
        GameConfig.levelController.bubbleLevel.refreshColors();
        GameConfig.levelController.bubbleLevel.tickBubbles();
        // Check for a triple
        if (GameConfig.levelController.bar.hasTriple())
        {
            endWave();
            GameConfig.levelController.game.checker.run();
            return;
        }
        nextWave.execute();
    }

    public Task nextWave = new Task()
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
    public void removeBubbles(FluentList<BoardCell> cells)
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
    public void endWave()
    {
        // Remove the triple from the board
        var results = GameConfig.levelController.bar.findTripleGroup();
        // The cells are dropped from the board and bar first. popBubbles removes them from the
        // pending list only after the animation.
        removeBubbles(results);
        // Pop the removed cells
        GameConfig.levelController.bubbleLevel.popBubbles(results);
        // Add time to the countdown
        var countdown = GameConfig.levelController.game.countdown;
        var config = GameConfig.remoteConfig;
        // The time added is the sum of the remote config's startX and startY.
        // The last triple adds none: the stars rate the time left when the board empties.
        if (GameConfig.levelController.game.hasTilesLeft())
            countdown.addTime(config.startX + config.startY);
        // The HUD shows the new countdown before the next turn starts.
        GameConfig.levelController.game.onFrame();
        nextWave.execute();
    }

    /**
     * Runs the restart action and gives collected bubbles back
     * after half a second.
     */
    public void restartWave()
    {
        // The restart action runs first. The bubbles follow 0.5 s later.
        GameConfig.levelModule.restartAction.execute();
        scheduleRewards(0.5f);
    }

    /// Prepare the grid and give collected bubbles back right away.
    public void startWave()
    {
        GameConfig.levelController.game.pause();
        scheduleRewards(0f);
    }

    /**
     * Gives collected bubbles back to the board one by one, then
     * starts the next turn.
     * @param delay seconds before the first bubble moves
     */
    public void scheduleRewards(float delay)
    {
        // Example: a limit of 3 with 5 collected returns 3 bubbles, at delay, delay+0.4 and
        // delay+0.8. With none collected, only the next turn is scheduled.
        int rewards = TimeUtils.min(GameRuntime.readIntStorage(Theme.rewardLimit), GameConfig.levelController.bar.cells.size());
        // One bubble every 0.4 seconds
        for (var i : TimeUtils.range(rewards))
        {
            // Calculate move start time
            float time = delay + i * 0.4f;
            schedule(new Task()
            {
                @Override
                public void execute()
                {
                    // Take the last collected cell
                    var lastCard = GameConfig.levelController.bar.cells.last();
                    GameConfig.levelController.bar.cells.removeValue(lastCard);
                    GameConfig.levelController.bar.pending.removeValue(lastCard);
                    // Move it back to its board position
                    GameConfig.levelController.bubbleLevel.tintBubble(lastCard);
                    // Move the remaining pending bubbles into place
                    GameConfig.levelController.bubbleLevel.refreshColors();
                }
            }, time);
        }
        // Start the next turn after all bubbles have been scheduled
        schedule(GameConfig.levelController.game.tickAction, delay + rewards * 0.4f);
    }

    /**
     * Gives every active cell the layer and tile of a randomly
     * chosen active cell, then begins play after half a second.
     */
    public void linkNeighbours()
    {
        GameConfig.levelController.game.pause();
        GameConfig.levelController.game.checker.run();
        // The states are captured before any cell is changed, so the shuffle reassigns the
        // original layers and tiles. A cell may get its own back.
        FluentList<BoardCell> cells = GameConfig.levelController.layout.getActiveCells();
        // Match each cell with a shuffled set of the cells' states
        for (var value : FluentList.zip(cells,
                cells
                        .map(new Mapper<BoardCell, UnitState>()
                        {
                            @Override
                            public UnitState apply(BoardCell card)
                            {
                                return new UnitState(BattleController.this, card);
                            }
                        })
                        .shuffle()
                ))
        {
            value.first.layer = value.second.view;
            value.first.tile = value.second.healthBar;
            // The tile now points back to its new cell.
            value.first.tile.item = value.first;
        }
        // The cells changed layers: draw them in their new layers' order.
        GameConfig.levelController.layout.updateLayout();

        GameConfig.levelController.bubbleLevel.highlightBubbles();
        // Begin after half a second.
        schedule(new Task()
                {
                    @Override
                    public void execute()
                    {
                        // 0.5 s leaves time for the jumps started by highlightBubbles.
                        GameConfig.levelController.game.resume();
                    }
                }
                , 0.5f);
    }
}
