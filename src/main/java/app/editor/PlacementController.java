/*
 * Drives the play phase: startPlay stores autoPlay and delay, then scheduleNext either schedules
 * placeCellHandler on the current pivot cell or makes unlocked cells touchable. Each handled
 * placement adds the cell to the tray, refreshes, and schedules the next until the tray fills or
 * no unlocked cells remain. The show actions fade the images of the pivot, easiest triple, or
 * cells above the best cell.
 */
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

	public UnitManager tray;
	/**
	 * Holds the Countdown returned by the last schedule call.
	 */
	public Countdown pendingTask;
	public boolean autoPlay;
	/**
	 * Seconds passed to schedule between automatic placements.
	 */
	public float delay;

	static {
		NativeLoader.init();
	}

	public void scheduleNext() {
		if (hasRemaining()) {
			// The pivot is chosen when the task is scheduled, not when the delay ends, and each
			// placement schedules the next one. Without auto-play, all unlocked cells become
			// touchable at once instead.
			if (autoPlay) this.pendingTask = schedule(placeCellHandler.toTask(
				GameConfig.editor.cellGroups.getPivotCell()
			), this.delay);
			else GameConfig.editor.cellUpdater.enableUnlockedCells();
		}
	}

	public void startPlay(boolean autoPlay, float delay) {
		this.autoPlay = autoPlay;
		this.delay = delay;
		this.scheduleNext();
	}

	/**
	 * True while at least one chainless cell outside the tray remains.
	 */
	public boolean hasRemaining() {
		return GameConfig.editor.cellUpdater.getUnlockedCells().size() > 0;
	}

	public Action<BoardCell> placeCellHandler = new Action<BoardCell>() {

		@Override
		public void accept(BoardCell cell) {
			tray.addCell(cell);
			GameConfig.editor.refreshLayers();
			GameConfig.editor.cellUpdater.refreshCells();
			// The chain stops once the tray holds seven cells, whether or not unlocked cells
			// remain.
			if (tray.cells.size() < tray.slots) scheduleNext();
			else TimeUtils.log("GAME OVER");
		}
	};

	public Task showNextAction = new Task() {
		@Override
		public void execute() {
			try {
				// Any exception while finding the pivot or fading is caught and only logged as
				// "false".
				GameConfig.editor.cellGroups.getPivotCell().owner.getFirstImage().fadeTo(0, 0.5f).startWithDelay(0.5f);
			} catch (Exception ignored) {
				TimeUtils.log("false");
			}
		}
	};

	public Task showTripleAction = new Task() {
		@Override
		public void execute() {
			try {

				CellGroups cellGroups = GameConfig.editor.cellGroups;
				// findEasiestTriple is computed again for the loop below, so the logged count and
				// the faded cells come from separate calls.
				TimeUtils.log("Heaviness: " + cellGroups.countExposure(cellGroups.findEasiestTriple()));

				for (BoardCell cell : GameConfig.editor.cellGroups.findEasiestTriple()) {
					cell.owner.getFirstImage().fadeTo(0, 0.5f).startWithDelay(0.5f);
				}
			} catch (Exception ignored) {
				TimeUtils.log("false");
			}
		}
	};

	public Task showAboveAction = new Task() {
		@Override
		public void execute() {
			try {
				for (BoardCell cell : GameConfig.editor.cellGroups.getCellsAboveBest()) {
					cell.owner.getFirstImage().fadeTo(0, 0.5f).startWithDelay(0.5f);
				}
			} catch (Exception ignored) {
				TimeUtils.log("false");
			}
		}
	};
}
