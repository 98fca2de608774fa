package app.editor;

import app.component.Component;
import app.board.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;
import func.Mapper;
import loader.NativeLoader;

public class CellUpdater extends Component<CellUpdater> {

	static {
		NativeLoader.init();
	}

	public void refreshCells() {
		// Refreshes the cells on every layer.
		for (MapGrid view : GameConfig.editor.layers) view.refreshCells();
	}

	public void enableUnlockedCells() {
		FluentList<BoardCell> unlocked = getUnlockedCells();
		// Every cell without a chain that is not in the tray becomes touchable at once.
		for (BoardCell cell : unlocked) cell.enableTouch();
	}

	/**
	 * @return cells without a chain that are not in the tray.
	 */
	public FluentList<BoardCell> getUnlockedCells() {
		return GameConfig.editor.getOnCells().filter(new Mapper<BoardCell, Boolean>() {
			@Override
			public Boolean apply(BoardCell cell) {
				return cell.hasNoChain() && !cell.inTray;
			}
		});
	}
}
