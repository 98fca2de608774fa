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

    public FluentList<BoardCell> units = new FluentList<>();
    public KeyValueMap<BoardCell, Point> positions = new KeyValueMap<>();
    public int columns = 7;

    static {
        NativeLoader.init();
    }


    public final FluentList<Integer> getUnitIds() {
        FluentList<Integer> ids = new FluentList<>();
        for (BoardCell unit : units) {
            if (ids.notContains(unit.index)) {
                ids.add(unit.index);
            }
        }
        return ids;
    }

    // Removes every group of exactly three units sharing the same index.
    public void mergeTriples() {
        for (final int id : getUnitIds()) {
            FluentList<BoardCell> filtered = units.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell unit) {
                    return unit.index == id;
                }
            });
            if (filtered.size() == 3) {
                for (BoardCell unit : filtered) {
                    unit.state = 0;
                    removeUnit(unit);
                }
            }
        }
    }

    public void removeUnit(BoardCell unit) {
        unit.owner.setOriginAware(unit.board.owner);
        unit.removed = false;
        units.removeValue(unit);
        positions.removeKey(unit);
    }

    public void addUnit(BoardCell unit) {
        positions.put(unit, new Point(unit.getIndex(), unit.getGroupIndex()));
        units.add(unit);
        unit.removed = true;
        unit.owner.setOriginAware(owner);
        GameRuntime.endSession();
        refresh();
    }

    /** Takes the cells in the tray off the screen (their nodes are children of the tray's). */
    public void reset() {
        owner.reset();
    }

    public void refresh() {
        mergeTriples();
        rearrange();
    }

    // Groups units by index and lays them out in a row.
    public void rearrange() {
        // The tray lies under the grid, as a level's bar under its board: its row sideMargin / 2 over
        // the buttonSize the panel leaves to the play-test buttons at the screen's foot, a point of
        // the editor's node taken into the zoomed panel.
        owner.setPivotXY(0, GameConfig.editor.owner.findPointWithTarget(new Vector2(0, GameGlobals.bottomBound + MapScreen.buttonSize + MapScreen.sideMargin / 2), GameConfig.editor.panel.owner).y);
        FluentList<Integer> ids = getUnitIds();
        FluentList<BoardCell> original = units.copy();
        units.clear();
        for (final int id : ids) {
            FluentList<BoardCell> group = original.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell unit) {
                    return unit.index == id;
                }
            });
            units.addAll(group);
        }
        for (IndexedValue<BoardCell> indexed : units.enumerate()) {
            indexed.value.owner.createSizeAction(
                    new Vector2(TimeUtils.listPosition(indexed.index, 80.0F, columns), 0.0F)
                    , 0.5F);
            indexed.value.owner.attachToParent();
        }
    }
}
