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
     * Takes the least exposed triple, drops cells in the tray, and returns the first by
     * BoardCell.CHAIN_ORDER. The list is empty before first() when every cell of the triple is in
     * the tray.
     */
    public BoardCell getBestCell() {
        return findEasiestTriple().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return !cell.inTray;
            }
        }).sort(BoardCell.CHAIN_ORDER).first();
    }

    /**
     * Tries every three-cell combination within each picture group and keeps the one with the
     * lowest exposure. Ties keep the earlier one, and the result is null when no combination is
     * produced.
     */
    public FluentList<BoardCell> findEasiestTriple() {
        FluentList<FluentList<BoardCell>> groups = groupByPicture();
        FluentList<BoardCell> easiest = null;
        for (FluentList<BoardCell> group : groups) {
            for (FluentList<BoardCell> combo : group.combinations(3)) {
                if (easiest == null ||
                    countExposure(easiest) > countExposure(combo)
                ) easiest = combo;
            }
        }
        return easiest;
    }

    public int countExposure(FluentList<BoardCell> chain) {
        FluentList<BoardCell> heavies = new FluentList<>();
        for (BoardCell cell : chain) {
            // All cells add into one shared list, so the result counts what collectChain gathers
            // across the whole chain.
            cell.collectChain(heavies);
        }
        return heavies.size();
    }

    public final FluentList<Integer> collectPictures() {
        FluentList<Integer> pictures = new FluentList<>();
        for (BoardCell cell : getTrayAndFreeCells()) {
            // Keeps each picture once, in first-seen order.
            if (pictures.notContains(cell.picture)) pictures.add(cell.picture);
        }
        return pictures;
    }

    public final FluentList<FluentList<BoardCell>> groupByPicture() {
        PairMap<Integer, FluentList<BoardCell>> cellMap = new PairMap<>();
        for (Integer picture : collectPictures()) {
            cellMap.put(picture, new FluentList<BoardCell>());
        }
        for (BoardCell cell : GameConfig.editor.getOnCells()) {
            // Cells whose picture does not occur in getTrayAndFreeCells get no bucket and are
            // skipped.
            if (cellMap.containsKey(cell.picture)) cellMap.getValue(cell.picture).add(cell);
        }
        return cellMap.values();
    }

    public FluentList<BoardCell> getCellsAboveBest() {
        return getBestCell().getOnCellsAbove();
    }

    public FluentList<BoardCell> getTrayAndFreeCells() {
        return GameConfig.editor.placementController.tray.cells.copy().addAll(GameConfig.editor.cellUpdater.getUnlockedCells());
    }

    public BoardCell getPivotCell() {
        return getPivot();
    }

    public final BoardCell getPivot() {
        return getBestCell().findRoot();
    }
}
