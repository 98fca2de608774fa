package app.wave;

import app.board3.BoardCell;
import loader.NativeLoader;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import util.RandomUtils;
import math.Vector2;
import app.component.Component;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;

/**
 * Lays out the cell grid and the bar, and animates cells as they
 * are collected, popped and moved back to the board.
 */
public class BubbleLevel extends Component<BubbleLevel> {

    static
    {
        NativeLoader.init();
    }

    /** Scale factor for cell sprites in the grid. */
    public float tileScale;

    /** Distance between two cell positions on the bar. */
    public float spacing;
    public float unitScale;
    public float halfBarWidth;
    public float startX;
    public float halfBarHeight;
    public float rowHeight;

    public BubbleLevel()
    {
        // Example for zoomBase 1: tileScale is 0.85, spacing and rowHeight are both 85.85, and
        // unitScale is 0.9435.
        float zoom = GameRuntime.zoomBase;
        tileScale = zoom * 0.85f;
        spacing = tileScale * 101f;
        rowHeight = 101f * tileScale;
        unitScale = tileScale * 1.11f;
        float halfHeight = GameRuntime.loadSprite("bar").getRegionHeight() / 2f;
        // Half the bar atlas height, in scaled units. getFillRatio and WaveLoader use this value.
        halfBarHeight = halfHeight * unitScale;
        var width = GameRuntime.loadSprite("bar").getRegionWidth();
        float halfWidth = width / 2f;
        halfBarWidth = halfWidth * unitScale;
        // The first bar slot: half a spacing in from a point 24 scaled units past -halfBarWidth.
        // getSlotPosition counts from here.
        startX = -halfBarWidth + unitScale * 24f + spacing / 2f;

        popAnimation = new Action<GraphicComponent>()
        {
            @Override
            public void accept(GraphicComponent sprite)
            {
                // Any exception here, including from the cast, is caught and ignored, so the steps
                // after it are skipped.
                try
                {
                    ((ImageNode) sprite).buildScaleTween(tileScale * 1.1f, 0.2f);
                    sprite.setTopPriority();
                }
                catch (Exception e)
                {
                }
            }
        };

        dropAnimation = new Action<GraphicComponent>()
        {
            @Override
            public void accept(GraphicComponent sprite)
            {
                try
                {
                    ((ImageNode) sprite).buildScaleTween(tileScale, 0.2f);
                    GameConfig.levelController.layout.updateLayout();
                }
                catch (Exception e)
                {
                }
            }
        };
    }

    /**
     * Refreshes cells that are on the bar or available and marks
     * the others as blocked.
     */
    public void refreshTiles()
    {
        // Cells on the bar and available cells are treated alike. Every other cell is marked
        // blocked.
        for (var cell : GameConfig.levelController.layout.getCells())
        {
            if (cell.isOnBar())
            {
                cell.refresh();
            }
            else if (cell.isAvailable())
            {
                cell.refresh();
            }
            else
            {
                cell.markBlocked();
            }
        }
    }

    public Action<GraphicComponent> popAnimation;
    public Action<GraphicComponent> dropAnimation;

    /**
     * Plays one of three randomly chosen pop animations on the cells
     * (20%, 30% and 50% of the time), removes each cell when its
     * animation ends and then refreshes the pending cells.
     *
     * @param cells the cells to pop
     */
    public void popTiles(FluentList<BoardCell> cells)
    {
        // popRoll below 0.2 takes the first branch, 0.2 to 0.5 the second, and the rest the third.
        float popRoll = RandomUtils.nextFloat();
        if (popRoll < 0.2f)
        {
            // Apply the effect now, then shrink and fade out.
            for (var cell : cells)
            {
                cell.sprite.addEffect(GameGlobals.textureCache.bubbleEffect)
                        .setDuration(0.8f);
            }
            // All three branches wait 0.3 s before animating. Only this branch attaches its effect
            // right away.
            schedule(new Task()
            {
                @Override
                public void execute()
                {
                    GameRuntime.playSound("bubble");

                    for (var cell : cells)
                    {
                        cell.sprite
                                .buildScaleTween(tileScale * 0.6f, 0.8f)
                                .setEasing(Easing.sineOut);

                        ((GraphicComponent.TweenAction) cell.sprite
                                .fadeTo(0f, 0.8f)
                                .setEasing(Easing.pow3Out))
                                .setCompleteListener(new Task()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        // The cell leaves the pending list before refreshBarSlots
                                        // runs, so the remaining cells close the gap.
                                        GameConfig.levelController.bar.removePending(cell);
                                        cell.touchHandler.hide();
                                        cell.sprite.detach();
                                        cell.detach();
                                    }
                                });
                    }

                    // 0.85 s is just after the 0.8 s fade, so the removals have happened. That is
                    // 1.15 s after the call.
                    schedule(new Task()
                    {
                        @Override
                        public void execute()
                        {
                            refreshBarSlots();
                        }
                    }, 0.85f);
                }
            }, 0.3f);
        }
        else if (popRoll < 0.5f)
        {
            // Grow while fading out.
            schedule(new Task()
            {
                @Override
                public void execute()
                {
                    GameRuntime.playSound("greenfly");
                    for (var cell : cells)
                    {
                        cell.sprite
                                .addEffect(GameGlobals.textureCache.greenflyEffect)
                                .setDuration(0.5f);

                        cell.sprite
                                .buildScaleTween(tileScale * 1.3f, 0.5f)
                                .setEasing(Easing.linear);

                        ((GraphicComponent.TweenAction) cell.sprite
                                .fadeTo(0f, 0.5f)
                                .setEasing(Easing.sineOut))
                                .setCompleteListener(new Task()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        GameConfig.levelController.bar.removePending(cell);
                                        cell.touchHandler.hide();
                                        cell.sprite.detach();
                                        cell.detach();
                                    }
                                });
                    }

                    // Runs 0.1 s after the 0.5 s fade ends.
                    schedule(new Task()
                    {
                        @Override
                        public void execute()
                        {
                            refreshBarSlots();
                        }
                    }, 0.6f);
                }
            }, 0.3f);
        }
        else
        {
            // Quick grow, then shrink to nothing.
            schedule(new Task()
            {
                @Override
                public void execute()
                {
                    GameRuntime.playSound("zapsplat_cartoon_pop_002_46048 (2)");

                    for (var cell : cells)
                    {
                        cell.sprite
                                .addEffect(GameGlobals.textureCache.popEffect)
                                .setDuration(0.7f);

                        cell.sprite
                                .buildScaleTween(tileScale * 1.1f, 0.15f)
                                .setCompleteListener(new Task()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        ((GraphicComponent.TweenAction) cell.sprite
                                                .buildScaleTween(0f, 0.2f)
                                                .setEasing(Easing.pow3Out))
                                                .setCompleteListener(new Task()
                                                {
                                                    @Override
                                                    public void execute()
                                                    {
                                                        GameConfig.levelController.bar.removePending(cell);
                                                        cell.touchHandler.hide();
                                                        cell.sprite.detach();
                                                        cell.detach();
                                                    }
                                                });
                                    }
                                });
                    }

                    // 0.4 s covers the 0.15 s grow plus the 0.2 s shrink.
                    schedule(new Task()
                    {
                        @Override
                        public void execute()
                        {
                            refreshBarSlots();
                        }
                    }, 0.4f);
                }
            }, 0.3f);
        }
    }

    /**
     * Returns the scale that fits the grid into the background:
     * at most 1 for each axis and never more than 0.9.
     *
     * <p>The height left for the grid excludes both halves of the
     * bar and a 50 unit margin.</p>
     */
    public float getFillRatio()
    {
        // Rows and columns are 0-based, hence the +1.
        float rows = GameConfig.levelController.layout.getMaxRow() + 1;
        float totalW = (GameConfig.levelController.layout.getMaxColumn() + 1) * spacing;
        float totalH = rows * rowHeight;
        float boardW = GameConfig.levelController.backgroundSprite.getSize().x;
        // Example: background 1000x2000, halfBarHeight 100, 8 columns and 10 rows at spacing 85.85.
        // Width gives 1.456, capped to 1. Height gives 1750/858.5 = 2.04, capped to 1. The result
        // is 0.9.
        float boardH = GameConfig.levelController.backgroundSprite.getSize().y - halfBarHeight * 2f - 50f;

        float fill = boardW / totalW;
        fill = TimeUtils.min(fill, 1f);
        float h = boardH / totalH;
        h = TimeUtils.min(h, 1f);
        fill = TimeUtils.min(fill, h);
        fill = TimeUtils.min(fill, 0.9f);

        return fill;
    }

    public void jumpTiles()
    {
        for (var cell : GameConfig.levelController.layout.getActiveCells())
        {
            cell.sprite
                    .buildArcFromPosition(cell.tile.getScreenPosition(), 2f, 1f)
                    .setEasing(Easing.pow2In);
        }
    }

    /**
     * Moves each pending cell whose place in the pending list has
     * changed to its new position on the bar.
     */
    public void refreshBarSlots()
    {
        for (var cell : GameConfig.levelController.bar.pending)
        {
            // slot caches the place from the last refresh, so only cells whose place changed are
            // moved.
            if (cell.slot != GameConfig.levelController.bar.pending.indexOf(cell))
            {
                cell.slot = GameConfig.levelController.bar.pending.indexOf(cell);
                var newPos = getSlotPosition(cell.slot);
                // The moving cell is drawn above the others while it slides.
                cell.sprite.setTopPriority();
                cell.sprite
                        .buildMoveTo(newPos, 0.4f)
                        .setEasing(Easing.pow2InOut);
            }
        }
    }

    /**
     * Restores the HUD counters, fades the bar shadow in and flies
     * every layer's items in to their board positions.
     *
     * @return 1.1
     */
    public float flyIn()
    {
        GameRuntime.playSound("Revive heal 4");

        var hud = GameConfig.levelScreen;
        // The HUD counters are restored from the saved counts in the analytics state.
        hud.setSearchCount(GameRuntime.analyticsHelper.value.searches.getValue().intValue());
        hud.setRetryCount(GameRuntime.analyticsHelper.value.retries.getValue().intValue());
        hud.setShuffleCount(GameRuntime.analyticsHelper.value.shuffles.getValue().intValue());

        ((ImageNode) GameConfig.levelController.bar.barShadow.setColorAlpha(0f)).fadeTo(1f, 1f);
        hud.updateStars(0);
        hud.setProgress(1f);

        for (var layer : GameConfig.levelController.layers.enumerate())
        {
            for (var cell : layer.value.getItems())
            {
                // Each item jumps 500 units away and flies back over 0.7 to 1.1 s.
                cell.sprite
                        .translateBy(Vector2.ofLength(500f))
                        .buildMoveTo(
                                cell.tile.getScreenPosition(),
                                0.7f + RandomUtils.nextFloat() * 0.4f)
                        .setEasing(Easing.linear);
            }
        }

        // The longest fly-in is 0.7 + 0.4 = 1.1 s, which matches the returned value.
        return 1.1f;
    }

    public void updateCount()
    {
        GameConfig.levelScreen.updateStars(GameConfig.levelController.layout.getRemainingCount());
    }

    public Vector2 getSlotPosition(int index)
    {
        // Slot x grows by one spacing per index. Slot 0 is at startX, and y follows the bar.
        return new Vector2(
                spacing * index + startX,
                GameConfig.levelController.bar.barImage.position.y
        );
    }

    public void moveBack(BoardCell cell)
    {
        // Same move as refreshBarSlots, but to the cell's board tile instead of a bar slot.
        cell.sprite
                .buildMoveTo(cell.tile.getScreenPosition(), 0.4f)
                .setEasing(Easing.pow2InOut);
    }
}
