package app.editor;

import app.component.Component;
import app.board.BoardCell;
import app.callbacks.Action;
import app.callbacks.Task;
import app.config.GameConfig;
import app.countdown.Countdown;
import game.TimeUtils;
import loader.NativeLoader;

public class PlacementController extends Component<PlacementController> {

	public UnitManager board;
	public Countdown pendingTask;
	public boolean isSplit;
	public float delay;

	static {
		NativeLoader.init();
	}

	/**
	 * Does nothing once no unlocked cells remain.
	 */
	public void scheduleNext() {
		if (hasRemaining()) {
			// The pivot is chosen when the task is scheduled, not when the delay ends, and each
			// placement schedules the next one. Without split, all unlocked cells become touchable
			// at once instead.
			if (isSplit) this.pendingTask = schedule(placeCellHandler.toTask(
				GameConfig.editor.cellGroups.getPivotCell()
			), this.delay);
			else GameConfig.editor.cellUpdater.updateAll();
		}
	}

	public void setPlacement(boolean isSplit, float delay) {
		this.isSplit = isSplit;
		this.delay = delay;
		this.scheduleNext();
	}

	public boolean hasRemaining() {
		return GameConfig.editor.cellUpdater.getUnlockedCells().size() > 0;
	}

	public Action<BoardCell> placeCellHandler = new Action<BoardCell>() {

		@Override
		public void accept(BoardCell entity) {
			board.addUnit(entity);
			GameConfig.editor.refreshLayers();
			GameConfig.editor.cellUpdater.tickActiveCells();
			// The chain stops once the board holds seven units, whether or not unlocked cells
			// remain.
			if (board.units.size() < 7) scheduleNext();
			else TimeUtils.log("GAME OVER");
		}
	};

	public Task confirmAction = new Task() {
		@Override
		public void execute() {
			try {
				// Any failure here, such as no three-cell group existing, is only logged.
				GameConfig.editor.cellGroups.getPivotCell().owner.getFirstImage().tweenTo(0, 0.5f).startWithDelay(0.5f);
			} catch (Exception ignored) {
				TimeUtils.log("false");
			}
		}
	};

	public Task reportAction = new Task() {
		@Override
		public void execute() {
			try {

				CellGroups cellGroups = GameConfig.editor.cellGroups;
				TimeUtils.log("Heaviness: " + cellGroups.countExposure(cellGroups.findSmallestGroup()));

				for (BoardCell u : GameConfig.editor.cellGroups.findSmallestGroup()) {
					u.owner.getFirstImage().tweenTo(0, 0.5f).startWithDelay(0.5f);
				}
			} catch (Exception ignored) {
				TimeUtils.log("false");
			}
		}
	};

	public Task clearAllAction = new Task() {
		@Override
		public void execute() {
			try {
				for (BoardCell u : GameConfig.editor.cellGroups.getGroupCells()) {
					u.owner.getFirstImage().tweenTo(0, 0.5f).startWithDelay(0.5f);
				}
			} catch (Exception ignored) {
				TimeUtils.log("false");
			}
		}
	};
}
