package app.editor;

import app.base.Entity;
import app.board.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;
import app.functions.Mapper;
import loader.NativeLoader;

public class CellUpdater extends Entity<CellUpdater> {

	static {
		NativeLoader.init();
	}

	public void tickActiveCells() {
		// Refreshes the cells on every level.
		for (GameGrid view : GameConfig.soundBank.levels) view.refreshCells();
	}

	public void updateAll() {
		FluentList<BoardCell> leftCells = getUnlockedCells();
		// Every cell without a chain that is not removed becomes touchable at once.
		for (BoardCell c : leftCells) c.enableTouch();
	}

	/**
	 * @return cells without a chain that are not removed.
	 */
	public FluentList<BoardCell> getUnlockedCells() {
		return GameConfig.soundBank.getAllUnits().filter(new Mapper<BoardCell, Boolean>() {
			@Override
			public Boolean map(BoardCell cell) {
				return cell.hasNoChain() && !cell.removed;
			}
		});
	}
}
