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
import save.SaveState;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;

/**
 * Lays out the bubble grid and the bar, and animates bubbles as they
 * are collected, popped and moved back to the board.
 */
public class BubbleLevel extends Component<BubbleLevel> {

    static
    {
        NativeLoader.init();
    }

    /** Scale factor for bubble sprites in the grid. */
    public float bubbleSize;

    /** Distance between two bubble positions on the bar. */
    public float spacing;
    public float unitScale;
    public float barOffset;
    public float startX;
    public float halfBarWidth;
    public float gridWidth;

    public BubbleLevel()
    {
        // Example for zoomBase 1: bubbleSize is 0.85, spacing and gridWidth are both 85.85, and
        // unitScale is 0.9435.
        float viewScale = GameRuntime.zoomBase;
        bubbleSize = viewScale * 0.85f;
        spacing = bubbleSize * 101f;
        gridWidth = 101f * bubbleSize;
        unitScale = bubbleSize * 1.11f;
        float halfW = GameRuntime.loadSprite("bar").getRegionHeight() / 2f;
        // Half the bar atlas height, in scaled units. getFillRatio and WaveLoader use this value.
        halfBarWidth = halfW * unitScale;
        var worldH = GameRuntime.loadSprite("bar").getRegionWidth();
        float halfH = worldH / 2f;
        barOffset = halfH * unitScale;
        // The first bar slot: half a spacing in from a point 24 scaled units past -barOffset.
        // getPosition counts from here.
        startX = -barOffset + unitScale * 24f + spacing / 2f;

        popAnimation = new Action<GraphicComponent>()
        {
            @Override
            public void accept(GraphicComponent bubble)
            {
                // Any exception here, including from the cast, is caught and ignored, so the steps
                // after it are skipped.
                try
                {
                    ((ImageNode) bubble).buildSpanTween(bubbleSize * 1.1f, 0.2f);
                    bubble.setTopPriority();
                }
                catch (Exception e)
                {
                }
            }
        };

        dropAnimation = new Action<GraphicComponent>()
        {
            @Override
            public void accept(GraphicComponent bubble)
            {
                try
                {
                    ((ImageNode) bubble).buildSpanTween(bubbleSize, 0.2f);
                    GameConfig.levelController.layout.updateLayout();
                }
                catch (Exception e)
                {
                }
            }
        };
    }

    /**
     * Refreshes bubbles that are on the bar or available and marks
     * the others as blocked.
     */
    public void tickBubbles()
    {
        // Bubbles on the bar and available bubbles are treated alike. Every other bubble is marked
        // blocked.
        for (var bubble : GameConfig.levelController.layout.getCells())
        {
            if (bubble.isOnBar())
            {
                bubble.refresh();
            }
            else if (bubble.isAvailable())
            {
                bubble.refresh();
            }
            else
            {
                bubble.markBlocked();
            }
        }
    }

    public Action<GraphicComponent> popAnimation;
    public Action<GraphicComponent> dropAnimation;

    /**
     * Plays one of three randomly chosen pop animations on the cells
     * (20%, 30% and 50% of the time), removes each cell when its
     * animation ends and then refreshes the pending bubbles.
     *
     * @param cells the cells to pop
     */
    public void popBubbles(FluentList<BoardCell> cells)
    {
        // popRoll below 0.2 takes the first branch, 0.2 to 0.5 the second, and the rest the third.
        float popRoll = RandomUtils.nextFloat();
        if (popRoll < 0.2f)
        {
            // Apply the effect now, then shrink and fade out.
            for (var bubble : cells)
            {
                bubble.sprite.attachEffect(GameGlobals.textureCache.bubbleEffect)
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

                    for (var bubble : cells)
                    {
                        bubble.sprite
                                .buildSpanTween(bubbleSize * 0.6f, 0.8f)
                                .setListener(Easing.sineOut);

                        ((GraphicComponent.TweenAction) bubble.sprite
                                .tweenTo(0f, 0.8f)
                                .setListener(Easing.pow3Out))
                                .setCompleteListener(new Task()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        // The bubble leaves the pending list before refreshColors
                                        // runs, so the remaining bubbles close the gap.
                                        GameConfig.levelController.bar.removePending(bubble);
                                        bubble.touchHandler.hide();
                                        bubble.sprite.detach();
                                        bubble.detach();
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
                            refreshColors();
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
                    for (var bubble : cells)
                    {
                        bubble.sprite
                                .attachEffect(GameGlobals.textureCache.greenflyEffect)
                                .setDuration(0.5f);

                        bubble.sprite
                                .buildSpanTween(bubbleSize * 1.3f, 0.5f)
                                .setListener(Easing.linear);

                        ((GraphicComponent.TweenAction) bubble.sprite
                                .tweenTo(0f, 0.5f)
                                .setListener(Easing.sineOut))
                                .setCompleteListener(new Task()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        GameConfig.levelController.bar.removePending(bubble);
                                        bubble.touchHandler.hide();
                                        bubble.sprite.detach();
                                        bubble.detach();
                                    }
                                });
                    }

                    // Runs 0.1 s after the 0.5 s fade ends.
                    schedule(new Task()
                    {
                        @Override
                        public void execute()
                        {
                            refreshColors();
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

                    for (var bubble : cells)
                    {
                        bubble.sprite
                                .attachEffect(GameGlobals.textureCache.popEffect)
                                .setDuration(0.7f);

                        bubble.sprite
                                .buildSpanTween(bubbleSize * 1.1f, 0.15f)
                                .setCompleteListener(new Task()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        ((GraphicComponent.TweenAction) bubble.sprite
                                                .buildSpanTween(0f, 0.2f)
                                                .setListener(Easing.pow3Out))
                                                .setCompleteListener(new Task()
                                                {
                                                    @Override
                                                    public void execute()
                                                    {
                                                        GameConfig.levelController.bar.removePending(bubble);
                                                        bubble.touchHandler.hide();
                                                        bubble.sprite.detach();
                                                        bubble.detach();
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
                            refreshColors();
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
        float totalH = rows * gridWidth;
        float boardW = GameConfig.levelController.backgroundSprite.getSize().x;
        // Example: background 1000x2000, halfBarWidth 100, 8 columns and 10 rows at spacing 85.85.
        // Width gives 1.456, capped to 1. Height gives 1750/858.5 = 2.04, capped to 1. The result
        // is 0.9.
        float boardH = GameConfig.levelController.backgroundSprite.getSize().y - halfBarWidth * 2f - 50f;

        float fill = boardW / totalW;
        fill = TimeUtils.min(fill, 1f);
        float h = boardH / totalH;
        h = TimeUtils.min(h, 1f);
        fill = TimeUtils.min(fill, h);
        fill = TimeUtils.min(fill, 0.9f);

        return fill;
    }

    public void highlightBubbles()
    {
        for (var bubble : GameConfig.levelController.layout.getActiveCells())
        {
            bubble.sprite
                    .buildArcFromPosition(bubble.tile.getScreenPosition(), 2f, 1f)
                    .setListener(Easing.pow2In);
        }
    }

    /**
     * Moves each pending bubble whose place in the pending list has
     * changed to its new position on the bar.
     */
    public void refreshColors()
    {
        for (var bubble : GameConfig.levelController.bar.pending)
        {
            // index caches the slot from the last refresh, so only bubbles whose slot changed are
            // moved.
            if (bubble.slot != GameConfig.levelController.bar.pending.indexOf(bubble))
            {
                bubble.slot = GameConfig.levelController.bar.pending.indexOf(bubble);
                var newPos = getPosition(bubble.slot);
                // The moving bubble is drawn above the others while it slides.
                bubble.sprite.setTopPriority();
                bubble.sprite
                        .buildMoveTo(newPos, 0.4f)
                        .setListener(Easing.pow2InOut);
            }
        }
    }

    /**
     * Restores the HUD counters, fades the bar shadow in and flies
     * every layer's items in to their board positions.
     *
     * @return 1.1
     */
    public float reviveHeal()
    {
        GameRuntime.playSound("Revive heal 4");

        var _boldFont = GameConfig.levelScreen;
        // The HUD counters are restored from the saved counts in the analytics state.
        var primary = ((SaveState) GameRuntime.analyticsHelper.value).searches.getValue().intValue();
        _boldFont.setSearchCount(primary);
        var secondary = ((SaveState) GameRuntime.analyticsHelper.value).retries.getValue().intValue();
        _boldFont.setRetryCount(secondary);
        var tertiary = ((SaveState) GameRuntime.analyticsHelper.value).shuffles.getValue().intValue();
        _boldFont.setShuffleCount(tertiary);

        ((ImageNode) GameConfig.levelController.bar.barShadow.setColorAlpha(0f)).tweenTo(1f, 1f);
        _boldFont.updateStars(0);
        _boldFont.setProgress(1f);

        for (var layerVal : GameConfig.levelController.layers.enumerate())
        {
            for (var bubble : layerVal.value.getItems())
            {
                // Each item jumps 500 units away and flies back over 0.7 to 1.1 s.
                bubble.sprite
                        .translateBy(Vector2.ofLength(500f))
                        .buildMoveTo(
                                bubble.tile.getScreenPosition(),
                                0.7f + RandomUtils.nextFloat() * 0.4f)
                        .setListener(Easing.linear);
            }
        }

        // The longest fly-in is 0.7 + 0.4 = 1.1 s, which matches the returned value.
        return 1.1f;
    }

    public void updateCount()
    {
        GameConfig.levelScreen.updateStars(GameConfig.levelController.layout.getRemainingCount());
    }

    public Vector2 getPosition(int index)
    {
        // Slot x grows by one spacing per index. Slot 0 is at startX, and y follows the bar.
        return new Vector2(
                spacing * index + startX,
                GameConfig.levelController.bar.barImage.position.y
        );
    }

    public void tintBubble(BoardCell bubble)
    {
        // Same move as refreshColors, but to the cell's board tile instead of a bar slot.
        bubble.sprite
                .buildMoveTo(bubble.tile.getScreenPosition(), 0.4f)
                .setListener(Easing.pow2InOut);
    }
}
