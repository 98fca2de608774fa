package app.editor;

import app.component.Component;
import app.board.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;
import func.Mapper;
import app.pairs.PairMap;
import loader.NativeLoader;

public class CellGroups extends Component<CellGroups> {

    static {
        NativeLoader.init();
    }

    /**
     * Takes the least exposed triple, drops removed cells, and returns the first by
     * BoardCell.SIZE_ORDER. The list is empty before first() when every cell of the triple is
     * removed.
     */
    public BoardCell getBestCell() {
        return findSmallestGroup().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return !cell.removed;
            }
        }).sort(BoardCell.SIZE_ORDER).first();
    }

    /**
     * Tries every three-cell combination within each index group and keeps the one with the lowest
     * exposure. Ties keep the earlier one, and the result is null when no combination is produced.
     */
    public FluentList<BoardCell> findSmallestGroup() {
        FluentList<FluentList<BoardCell>> groups = groupByIds();
        FluentList<BoardCell> smallestGroup = null;
        for (FluentList<BoardCell> group : groups) {
            for (FluentList<BoardCell> combo : group.combinations(3)) {
                if (smallestGroup == null ||
                    countExposure(smallestGroup) > countExposure(combo)
                ) smallestGroup = combo;
            }
        }
        return smallestGroup;
    }

    public int countExposure(FluentList<BoardCell> chain) {
        FluentList<BoardCell> heavies = new FluentList<>();
        for (BoardCell unit : chain) {
            // All cells add into one shared list, so the result counts what collectChain gathers
            // across the whole chain.
            unit.collectChain(heavies);
        }
        return heavies.size();
    }

    public final FluentList<Integer> collectIds() {
        FluentList<Integer> ids = new FluentList<>();
        FluentList<BoardCell> all = getAllCells();
        for (BoardCell cell : all) {
            // Keeps each index once, in first-seen order.
            if (ids.notContains(cell.index)) ids.add(cell.index);
        }
        return ids;
    }

    public final FluentList<FluentList<BoardCell>> groupByIds() {
        PairMap<Integer, FluentList<BoardCell>> cellMap = new PairMap<>();
        for (Integer id : collectIds()) {
            cellMap.put(id, new FluentList<BoardCell>());
        }
        for (BoardCell it : GameConfig.editor.getOnCells()) {
            // Units whose index does not occur in getAllCells get no bucket and are skipped.
            if (cellMap.containsKey(it.index)) cellMap.getValue(it.index).add(it);
        }
        return cellMap.values();
    }

    public FluentList<BoardCell> getGroupCells() {
        return getBestCell().getOnNeighbors();
    }

    public FluentList<BoardCell> getAllCells() {
        return GameConfig.editor.placementController.board.units.copy().addAll(GameConfig.editor.cellUpdater.getUnlockedCells());
    }

    public BoardCell getPivotCell() {
        return getPivot();
    }

    public final BoardCell getPivot() {
        BoardCell cell = getBestCell();
        return cell.findRoot();
    }
}
