package app.board3;

import app.animation.action.TimedAction;
import app.board2.Layer;
import app.board2.Tile;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.collect.Tuple;
import app.config.GameConfig;
import app.motion.TouchHandler;
import app.ui.graphic.ImageNode;
import app.wave.LevelLayout;
import app.component.Component;
import easing.Easing;
import game.Colors;
import game.GameGlobals;
import loader.NativeLoader;
import math.Vector2;
import ordering.Ordering;
import util.Equality;

public class BoardCell extends Component<BoardCell> {
    static {
        NativeLoader.init();
    }

    /**
     * Orders cells by layer index, lowest first. Equal layers compare as 0, so their order depends
     * on the sort.
     */
    public static Ordering<BoardCell> COMPARE_BY_LAYER = new Ordering<BoardCell>() {
        @Override
        public int compare(BoardCell boardCell, BoardCell boardCell2) {
            if (boardCell.layer.getLayerIndex() < boardCell2.layer.getLayerIndex()) {
                return -1;
            }
            if (boardCell.layer.getLayerIndex() > boardCell2.layer.getLayerIndex()) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Orders cells by how many tiles are connected to their tile, fewest first.
     */
    public static Ordering<BoardCell> COMPARE_BY_TILES_ABOVE = new Ordering<BoardCell>() {
        @Override
        public int compare(BoardCell boardCell, BoardCell boardCell2) {
            if (boardCell.tile.getConnectedTiles().size() < boardCell2.tile.getConnectedTiles().size()) {
                return -1;
            }
            if (boardCell.tile.getConnectedTiles().size() > boardCell2.tile.getConnectedTiles().size()) {
                return 1;
            }
            return 0;
        }
    };
    public Tile tile;
    public boolean selected;
    /**
     * The hint's highlight effect that select started, ended by deselect.
     */
    public TimedAction highlight;
    /**
     * A tap on this cell's sprite is sent to the game of the current GameBoard.
     */
    public Task tapTask = new Task() {
        @Override
        public void execute() {
            GameConfig.levelController.game.onCellTapped(BoardCell.this);
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };
    public int slot = -1;
    public int number;
    public ImageNode sprite;
    public Layer layer;
    public TouchHandler touchHandler;

    /**
     * Must not be called while the cell is on the bar, or it throws. Top-layer cells are always
     * available. Any other cell is unavailable as soon as one tile above covers it.
     */
    public boolean isAvailable() {
        if (isOnBar()) {
            throw new RuntimeException("Cannot check available when cell is on bar!");
        }
        if (this.layer.isTopLayer()) {
            return true;
        }
        for (Tuple tuple : this.tile.findTilesAbove(Vector2.ZERO)) {
            if (((Tile) tuple.first).isCoveredAt((Vector2) tuple.second)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the connected cell with the lowest layer index. This is the first element after
     * sorting with COMPARE_BY_LAYER.
     */
    public BoardCell pickLowest() {
        return LevelLayout.cellsOf(this.tile.getConnectedTiles()).sort(COMPARE_BY_LAYER).first();
    }

    /**
     * Must run before select, setNumber or the hint methods, because they use sprite and
     * touchHandler. The theme name is used only in variant two.
     */
    public BoardCell attachTo(Tile tile) {
        this.tile = tile;
        this.layer = tile.layer;
        ImageNode image = GameConfig.levelController.getOverlay().addImage(GameConfig.tileCatalog.randomPath(GameConfig.isVariantTwo() ? GameConfig.levelController.levelInfo.iconKey : ""));
        this.sprite = image;
        this.touchHandler = TouchHandler.attach(image, this.tapTask, null);
        this.touchHandler.dropAnimation = GameConfig.levelController.bubbleLevel.dropAnimation;
        this.touchHandler.popAnimation = GameConfig.levelController.bubbleLevel.popAnimation;
        return this;
    }

    /**
     * Does nothing while the cell is on the bar or already selected. The color changes only from
     * NORMAL, so BLOCKED or other colors stay. The pulse grows to 1.2 times tileScale over 0.3s,
     * then returns over another 0.3s.
     */
    public void select() {
        if (!isOnBar() && !this.selected) {
            this.selected = true;
            if (Equality.equal(this.sprite.color, Colors.NORMAL)) {
                this.sprite.setColor(Colors.HIGHLIGHT);
                this.highlight = this.sprite.addEffect(GameGlobals.textureCache.selection);
            }
            this.sprite.buildScaleTween(GameConfig.levelController.bubbleLevel.tileScale * 1.2f, 0.3f).setEasing(Easing.pow2InOut).setCompleteListener(new Task() {
                @Override
                public void execute() {
                    BoardCell.this.sprite.buildScaleTween(GameConfig.levelController.bubbleLevel.tileScale, 0.3f).setEasing(Easing.pow2Out);
                }

                @Override
                public Runnable asRunnable() {
                    return RunnableFactory.toRunnable(this);
                }
            });
        }
    }

    /**
     * Restores NORMAL only if the sprite is still HIGHLIGHT, so a color set in between is kept;
     * the highlight effect ends.
     */
    public void deselect() {
        if (this.selected) {
            this.selected = false;
            if (Equality.equal(Colors.HIGHLIGHT, this.sprite.color)) {
                this.sprite.setColor(Colors.NORMAL);
            }
            if (this.highlight != null) {
                this.highlight.destroy();
                this.highlight = null;
            }
        }
    }

    public BoardCell setNumber(int number) {
        this.number = number;
        this.sprite.setImageName(GameConfig.tileCatalog.pathAt(GameConfig.isVariantTwo() ? GameConfig.levelController.levelInfo.iconKey : "", this.number));
        return this;
    }

    /**
     * Overwrites any current color, BLOCKED included, with the selected or normal color.
     */
    public BoardCell refresh() {
        this.sprite.setColor(this.selected ? Colors.HIGHLIGHT : Colors.NORMAL);
        return this;
    }

    public boolean isReachableWithin(int maxItems) {
        return this.tile.isAccessibleWithin(maxItems);
    }

    public BoardCell markBlocked() {
        this.sprite.setColor(Colors.BLOCKED);
        return this;
    }

    public BoardCell showHint() {
        this.touchHandler.startHint();
        return this;
    }

    public BoardCell hideHint() {
        this.touchHandler.stopHint();
        return this;
    }

    /**
     * Membership in the current board's bar is what defines "on the bar".
     */
    public boolean isOnBar() {
        return GameConfig.levelController.bar.containsCell(this);
    }
}
