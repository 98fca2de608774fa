package app.editor;

import app.board.BoardCell;
import loader.NativeLoader;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.collect.KeyValueMap;
import app.config.GameConfig;
import app.component.Component;
import func.Mapper;
import math.Vector2;
import app.util.Point;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;

public class UnitManager extends Component<UnitManager> {

    public FluentList<BoardCell> cells = new FluentList<>();
    public KeyValueMap<BoardCell, Point> positions = new KeyValueMap<>();
    public int slots = 7;

    static {
        NativeLoader.init();
    }


    public final FluentList<Integer> getPictures() {
        FluentList<Integer> pictures = new FluentList<>();
        for (BoardCell cell : cells) {
            if (pictures.notContains(cell.picture)) {
                pictures.add(cell.picture);
            }
        }
        return pictures;
    }

    // Removes every group of exactly three cells sharing the same picture.
    public void removeTriples() {
        for (final int picture : getPictures()) {
            FluentList<BoardCell> filtered = cells.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell cell) {
                    return cell.picture == picture;
                }
            });
            if (filtered.size() == 3) {
                for (BoardCell cell : filtered) {
                    cell.state = 0;
                    removeCell(cell);
                }
            }
        }
    }

    public void removeCell(BoardCell cell) {
        cell.owner.setParent(cell.grid.owner);
        cell.inTray = false;
        cells.removeValue(cell);
        positions.removeKey(cell);
    }

    public void addCell(BoardCell cell) {
        positions.put(cell, new Point(cell.getColumnIndex(), cell.getRowIndex()));
        cells.add(cell);
        cell.inTray = true;
        cell.owner.setParent(owner);
        GameRuntime.endSession();
        refresh();
    }

    /** Takes the cells in the tray off the screen (their nodes are children of the tray's). */
    public void reset() {
        owner.disposeChildren();
    }

    public void refresh() {
        removeTriples();
        rearrange();
    }

    // Groups cells by picture and lays them out in a row.
    public void rearrange() {
        // The tray lies under the grid, as a level's bar under its board: its row sideMargin / 2 over
        // the buttonSize the panel leaves to the play-test buttons at the screen's foot, a point of
        // the editor's node taken into the zoomed panel.
        owner.setPosition(0, GameConfig.editor.owner.convertPosition(new Vector2(0, GameGlobals.bottomBound + MapScreen.buttonSize + MapScreen.sideMargin / 2), GameConfig.editor.panel.owner).y);
        FluentList<Integer> pictures = getPictures();
        FluentList<BoardCell> original = cells.copy();
        cells.clear();
        for (final int picture : pictures) {
            FluentList<BoardCell> group = original.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell cell) {
                    return cell.picture == picture;
                }
            });
            cells.addAll(group);
        }
        for (IndexedValue<BoardCell> indexed : cells.enumerate()) {
            indexed.value.owner.createMoveAction(
                    new Vector2(TimeUtils.listPosition(indexed.index, 80.0F, slots), 0.0F)
                    , 0.5F);
            indexed.value.owner.sendToFront();
        }
    }
}
