/*
 * Models one grid slot in a layer, holding at most one BoardCell item, and works out which tiles
 * in the layer above overlap it. Each search step looks at four candidates above, at column and
 * row offsets (-1,-1), (0,-1), (-1,0) and (0,0), and adds a corner vector to an offset carried
 * along the path; a candidate is kept only while that offset is shorter than 1.5, which narrows
 * the cone as the search climbs. findTilesAbove, checkAccessible and collectConnected share this
 * rule, and isCoveredAt, getConnectedTiles and collectAbove build on it. attachTo must run before
 * any index or neighbor method, since positions come from indexOf on the row and on the layer's
 * rows.
 */
package app.board2;

import app.board3.BoardCell;
import app.board3.CellCollection;
import app.collect.FluentList;
import app.collect.Tuple;
import app.config.GameConfig;
import loader.NativeLoader;
import app.component.Component;
import func.Mapper;
import game.TimeUtils;
import math.Vector2;

public class Tile extends Component<Tile> {
  
    /**
     * Null when the tile is empty; hasItem tests exactly this.
     */
    public BoardCell item;
    public Layer layer;
    public CellCollection row;

    static {
        NativeLoader.load();
    }

    public FluentList<Tuple<Tile, Vector2>> findTilesAbove(Vector2 parentPos) {
        if (isOnTopLayer())
            throw new RuntimeException("Can't get above containers of cell with layer0!");

        // The layer above sits at the next lower index, which is why top-layer tiles are rejected
        // first.
        Layer layerAbove = layer.getLayerAbove();

        class TileNeighbor {
            public int dx;
            public int dy;
            public Vector2 pos;

            public TileNeighbor(int dx, int dy, Vector2 upperPoint) {

                this.dx = dx;
                this.dy = dy;
                this.pos = upperPoint;
            }
        }

        FluentList<TileNeighbor> near = new FluentList<TileNeighbor>();

        // Corner vectors add to the parent's offset: from Vector2.ZERO all four give length about
        // 1.414 and pass, but from (1,1) only (-1,-1) passes, giving (0,0), while the others reach
        // length 2 or more.
        near.add(new TileNeighbor(-1, -1, new Vector2(-1, -1)));
        near.add(new TileNeighbor(0, -1, new Vector2(1, -1)));
        near.add(new TileNeighbor(-1, 0, new Vector2(-1, 1)));
        near.add(new TileNeighbor(0, 0, new Vector2(1, 1)));
        
        FluentList<Tuple<Tile, Vector2>> nears = new FluentList<Tuple<Tile, Vector2>>();
        for (TileNeighbor n : near) {
            Vector2 pos = n.pos.add(parentPos);

            if (pos.length() < 1.5f) {
                // From here dx and dy hold absolute indices: the column acts as x and the row as y
                // for getTile.
                n = new TileNeighbor(getColumnIndex() + n.dx, getRowIndex() + n.dy, pos);

                // Tiles at the grid edge get fewer neighbors; out-of-range indices are skipped,
                // not clamped.
                if (layerAbove.isInBounds(n.dx, n.dy)) {
                    nears.add(new Tuple<Tile, Vector2>(layerAbove.getTile(n.dx, n.dy), pos));
                }
            }
        }
        return nears;
    }


    public FluentList<Tile> getAllAbove() {
        FluentList<Tile> tiles = new FluentList<Tile>();
        collectAbove(tiles);
        return tiles;
    }

    /**
     * This tile is added whether or not it holds an item, other tiles only when they do; each of
     * those then repeats the walk from its own cone, and addUnique keeps the list free of
     * duplicates.
     */
    public final void collectAbove(FluentList<Tile> tiles) {
        for (Tile tile : getConnectedTiles()) {
            if (tile == this)
                tiles.addUnique(tile);
            
            if (tile != this && tile.hasItem()) {
                tiles.addUnique(tile);
                tile.collectAbove(tiles);
            }
        }
    }

    /**
     * Passes column and row with the level spacing, row height and layer size to
     * TimeUtils.computePosition, then adds halfBarHeight + 10 to y and scales x and y by the cell
     * width and height.
     */
    public Vector2 getScreenPosition() {
        return  TimeUtils
                .computePosition(
                        getColumnIndex(), 
                        GameConfig.levelController.bubbleLevel.spacing, 
                        layer.columnCount(), 
                        getRowIndex(), 
                        GameConfig.levelController.bubbleLevel.rowHeight, 
                        layer.rowCount())
                .add(new Vector2(0, GameConfig.levelController.bubbleLevel.halfBarHeight + 10))
                .scale(new Vector2(
                        GameConfig.levelController.layout.getCellWidth(), 
                        GameConfig.levelController.layout.getCellHeight()
                ));
    }

    public boolean isCoveredAt(Vector2 parentPos) {
        // Returns true as soon as this tile, or any tile reached above it, holds an item that is
        // not on the bar.
        if (hasItem() && !item.isOnBar())
            return true;
        
        if (isOnTopLayer())
            return false;

        // Each upper tile is checked with its own summed offset, so the cone keeps narrowing on
        // the next level up.
        for (Tuple<Tile, Vector2> upper : findTilesAbove(parentPos)) {
            if (upper.first.isCoveredAt(upper.second))
                return true;
        }

        return false;
    }

    public final boolean containsTile(FluentList<Tuple<Tile, Vector2>> checked, Tile tile) {
        for (Tuple<Tile, Vector2> entry : checked) {
            if (entry.first == tile)
                return true;
        }
        return false;
    }

    /**
     * Precondition: this tile must already be in checked; the seeding with Vector2.ZERO and the
     * additions made before each recursive call provide this.
     */
    public final Vector2 findOwnOffset(FluentList<Tuple<Tile, Vector2>>checked) {
        for (Tuple<Tile, Vector2> entry : checked) {
            if(entry.first == this)
                return entry.second;
        }

        throw new RuntimeException("No original");
    }


    public boolean hasItem() {
        return item != null;
    }

    public boolean isOnTopLayer() {
        return layer.isTopLayer();
    }

    public Tile attachTo(Layer layer, CellCollection row, boolean withItem) {
        this.layer = layer;
        this.row = row;
        if (withItem) {
            item = addComponent(BoardCell.class).attachTo(this);
        }
        
        return this;
    }

    /**
     * The start tile counts as one item even if empty, so maxItems 1 means no item may sit
     * anywhere above it.
     */
    public boolean isAccessibleWithin(int maxItems) {
        FluentList<Tuple<Tile, Vector2>> stack = new FluentList<Tuple<Tile, Vector2>>();
        stack.add(new Tuple<Tile, Vector2>(this, Vector2.ZERO));

        return checkAccessible(stack,  1,  maxItems);
    }

    public boolean checkAccessible(FluentList<Tuple<Tile, Vector2>> checked, int itemCount,  int stackMax) {
        // A top-layer tile ends the climb with the count gathered so far.
        if (isOnTopLayer())
            return itemCount <= stackMax;

        Vector2 originPos = findOwnOffset(checked);
        Layer layerAbove = layer.getLayerAbove();

        class TileNeighbor {
            public int dx;
            public int dy;
            public Vector2 pos;

            public TileNeighbor(int dx, int dy, Vector2 pos) {
                this.dx = dx;
                this.dy = dy;
                this.pos = pos;
            }
        }


        FluentList<TileNeighbor> near = new FluentList<TileNeighbor>();
        near.add(new TileNeighbor(-1, -1, new Vector2(-1, -1)));
        near.add(new TileNeighbor(0, -1, new Vector2(1, -1)));
        near.add(new TileNeighbor(-1, 0, new Vector2(-1, 1)));
        near.add(new TileNeighbor(0, 0, new Vector2(1, 1)));

        FluentList<Tuple<Tile, Vector2>> nears = new FluentList<Tuple<Tile, Vector2>>();
        for (TileNeighbor n : near) {
            Vector2 pos = n.pos.add(originPos);

            if (pos.length() < 1.5f) {
                n = new TileNeighbor(getColumnIndex() + n.dx, getRowIndex() + n.dy, pos);

                if (layerAbove.isInBounds(n.dx, n.dy)) {
                    Tile tile = layerAbove.getTile(n.dx, n.dy);
                    // A tile already in checked is skipped, so a tile reachable from two lower
                    // tiles is counted once; it is added before recursing for the same reason.
                    if (!containsTile(checked, tile)) {
                        Tuple<Tile, Vector2> upper = new Tuple<Tile, Vector2>(tile, pos);
                        checked.add(upper);

                        // Returns false as soon as the count passes stackMax, without looking at
                        // the remaining neighbors.
                        if (upper.first.hasItem())
                            if (++itemCount > stackMax)
                                return false;

                        nears.add(upper);
                    }
                }
            }
        }

        for (Tuple<Tile, Vector2> next : nears) {
            // Each call gets its own copy of itemCount, while every call shares the same checked
            // list.
            if (!next.first.checkAccessible(checked, itemCount, stackMax))
                return false;
        }
        
        
        return itemCount <= stackMax;
    }

    public FluentList<Tile> getConnectedTiles() {
        FluentList<Tuple<Tile, Vector2>> tiles = new FluentList<Tuple<Tile, Vector2>>();
        tiles.add(new Tuple<Tile, Vector2>(this, Vector2.ZERO));
        collectConnected(tiles);
        
        return tiles.map(new Mapper<Tuple<Tile, Vector2>, Tile>() {
            @Override
            public Tile apply(Tuple<Tile, Vector2> entry) {
                return entry.first;
            }
        });
    }

    /**
     * Appends each tile reachable upward together with its offset; checked both collects the
     * result and stops repeat visits, so each tile appears once.
     */
    public void collectConnected(FluentList<Tuple<Tile, Vector2>> checked) {
        if (isOnTopLayer())
            return;

        Vector2 originPos = findOwnOffset(checked);
        Layer layerAbove = layer.getLayerAbove();

        class TileNeighbor {
            public int dx;
            public int dy;
            public Vector2 upperPoint;

            public TileNeighbor(int dx, int dy, Vector2 upperPoint) {
                this.dx = dx;
                this.dy = dy;
                this.upperPoint = upperPoint;
            }
        }


        FluentList<TileNeighbor> near = new FluentList<TileNeighbor>();
        near.add(new TileNeighbor(-1, -1, new Vector2(-1, -1)));
        near.add(new TileNeighbor(0, -1, new Vector2(1, -1)));
        near.add(new TileNeighbor(-1, 0, new Vector2(-1, 1)));
        near.add(new TileNeighbor(0, 0, new Vector2(1, 1)));

        FluentList<Tuple<Tile, Vector2>> nears = new FluentList<Tuple<Tile, Vector2>>();
        for (TileNeighbor n : near) {
            Vector2 pos = n.upperPoint.add(originPos);
            if (pos.length() < 1.5f) {
                n = new TileNeighbor(getColumnIndex() + n.dx, getRowIndex() + n.dy, pos);

                if (layerAbove.isInBounds(n.dx, n.dy)) {
                    Tile tile = layerAbove.getTile(n.dx, n.dy);
                    if (!containsTile(checked, tile)) {
                        Tuple<Tile, Vector2> upper = new Tuple<Tile, Vector2>(tile, pos);
                        checked.add(upper);
                        nears.add(upper);
                    }
                }
            }
        }

        for (Tuple<Tile, Vector2> next : nears) {
            next.first.collectConnected(checked);
        }
    }


    /**
     * Position within its row list, which depends on the row set by attachTo.
     */
    public int getColumnIndex() {
        return row.indexOf(this);
    }

    public int getRowIndex() {
        return layer.rows.indexOf(row);
    }
}
