/*
 * Keeps the merge bar as two lists of BoardCell: cells holds every cell added, and pending holds
 * the same cells regrouped so equal numbers sit together. addCell puts a cell into both lists and
 * regroups pending, while removeCell and removePending each change only their own list, so
 * dropping a cell from both takes two calls. Triple lookup scans cells once per distinct number,
 * and freeCellCount compares cells with WaveSettings.getMaxCells().
 */
package app.board2;

import app.board3.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;
import app.scene.Node;
import app.ui.graphic.ImageNode;
import app.wave.WaveSettings;
import func.Mapper;
import app.component.Component;
import loader.NativeLoader;

public class MergeBoard extends Component<MergeBoard> {

    public FluentList<BoardCell> cells = new FluentList<>();
    public FluentList<BoardCell> pending = new FluentList<>();

    public ImageNode  barShadow;
    public ImageNode barImage;

    static {
        NativeLoader.load();
    }

    /**
     * Adds the shadow image to the level overlay and the bar image beside it under the shadow's
     * owner; both use the level's unitScale, and the bar starts hidden.
     */
    @Override
    public void onCreate() {
        barShadow = GameConfig.levelController.getOverlay().addImage("barShadow").setImageScale(GameConfig.levelController.bubbleLevel.unitScale);
        barImage = barShadow.owner.addImage("bar").setImageScale(GameConfig.levelController.bubbleLevel.unitScale).setVisibility(false);
    }

    public void addCell(BoardCell cell) {
        cells.add(cell);
        pending.add(cell);
        // Each newly added cell starts with slot -1, whatever it held before.
        cell.slot = -1;
        groupPending();
    }

    // Reorders the pending cells so that cells with the same number are grouped together
    public void groupPending() {
        // Groups follow the order in which each number first appears, and cells inside a group
        // keep their relative order, so pending numbers [3, 5, 3] become [3, 3, 5].
        FluentList<Integer> distinct = distinctPendingValues();
        // The snapshot is needed because pending is cleared next while the filters below still
        // read the old contents.
        FluentList<BoardCell> snapshot = pending.copy();
        pending.clear();

        for (int value : distinct) {
            FluentList<BoardCell> sorted =  snapshot.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell cell) {
                    return cell.number == value;
                }
            });

            pending.addAll(sorted);
        }
    }

    public FluentList<BoardCell> findTripleGroup() {
        FluentList<Integer> distinct = distinctValues();

        for (int value : distinct) {
            FluentList<BoardCell> filtered = cells.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell cell) {
                    return cell.number == value;
                }
            });

            // Only a count of exactly three matches, so a number held by four cells is skipped.
            if (filtered.size() == 3)
                return filtered;
        }

        // hasTriple applies the same test and returns false where this throws, so calling it first
        // avoids the exception.
        throw new RuntimeException("Not found get 3 cells");
    }

    public final FluentList<Integer> distinctPendingValues() {
        FluentList<Integer> values = new FluentList<Integer>();
        // Gives distinct numbers in first-seen order; notContains rescans the result, so the cost
        // grows quadratically with pending size.
        for (BoardCell cell : pending) {
            if (values.notContains(cell.number))
                values.add(cell.number);
        }
        return values;
    }

    public boolean hasTriple() {
        FluentList<Integer> distinct = distinctValues();

        for (int value : distinct) {
            FluentList<BoardCell> withVal = cells.filter(new Mapper<BoardCell, Boolean>() {
                @Override
                public Boolean apply(BoardCell cell) {
                    return cell.number == value;
                }
            });

            if (withVal.size() == 3)
                return true;
        }

        return false;
    }

    public final FluentList<Integer> distinctValues() {
        FluentList<Integer> values = new FluentList<Integer>();
        for (BoardCell cell : cells) {
            if (values.notContains(cell.number))
                values.add(cell.number);
        }
        return values;
    }

    public int freeCellCount() {
        // Plain difference, so it goes negative if cells outnumber the maximum.
        return WaveSettings.getMaxCells() - cells.size();
    }

    public boolean containsCell(BoardCell cell) {
        return cells.contains(cell);
    }

    public void removePending(BoardCell cell) {
        pending.removeValue(cell);
    }

    public void removeCell(BoardCell cell) {
        cells.removeValue(cell);
    }

}
