package app.board;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.editor.LayerNavigator;
import app.editor.MapGrid;
import app.editor.MapScreen;
import loader.NativeLoader;
import func.Mapper;
import game.ColorTable;
import game.GameGlobals;
import game.TimeUtils;
import math.Vector2;
import com.badlogic.gdx.graphics.Color;
import app.component.Component;
import ordering.Ordering;
import java.util.Iterator;
import java.util.Objects;

public class BoardCell extends Component<BoardCell> {
	public static Ordering<BoardCell> CHAIN_ORDER;
	public MapGrid grid;
	public FluentList<BoardCell> row;
	public int state;
	public String offImage;
	public String onImage;
	public int picture;
	public boolean inTray;
	public Task tapCallback;
	public Task pressCallback;

	public BoardCell() {
		this.offImage = "white_cell";
		this.pressCallback = new Task() {
			@Override 
			public void execute() {
				// The first cell pressed in a stroke fixes the stroke value as the opposite of its
				// own state. Cells reached later in the stroke are set to that value, not flipped.
				// In the trial a press starts no stroke: its tap moves the cell to the tray.
				if (!GameConfig.editor.painting && !GameConfig.editor.renderController.playing) {
					if (BoardCell.this.state == 1) {
						GameConfig.editor.strokeValue = false;
					} else {
						GameConfig.editor.strokeValue = true;
					}
					GameConfig.editor.painting = true;
				}
			}

			@Override
			public Runnable asRunnable() {
				return RunnableFactory.toRunnable(this);
			}
		};
		this.tapCallback = new Task() {
			@Override 
			public void execute() {
				if (GameConfig.editor.renderController.playing && GameConfig.editor.cellUpdater.getUnlockedCells().contains(BoardCell.this)) {
					GameConfig.editor.placementController.placeCellHandler.accept(BoardCell.this);
				}
			}

			@Override
			public Runnable asRunnable() {
				return RunnableFactory.toRunnable(this);
			}
		};
	}

	/**
	 * The cell's picture is an image button on its own node; init's initSprites then gives it the
	 * tap task and the stroke start.
	 */
	@Override
	public void onCreate() {
		owner.createButton(this.offImage, null, null);
	}

	/**
	 * True if the cell is in bounds and on. Otherwise it retries in the layer at getLayerIndex()-2, one
	 * cell up and one cell left.
	 */
	public static boolean isChainAt(MapGrid grid, int x, int y) {
		if (!grid.isInBounds(x, y) || grid.getCell(x, y).state != 1) {
			return grid.getLayerIndex() > 1 && isChainAt(GameConfig.editor.layers.get(grid.getLayerIndex() - 2), x - 1, y - 1);
		}
		return true;
	}

	/**
	 * Skips the current layer's own cell and starts one layer back.
	 */
	public static boolean isChainFromBehind(MapGrid current, int x, int y) {
		return current.getLayerIndex() > 1 && isChainAt(GameConfig.editor.layers.get(current.getLayerIndex() - 2), x - 1, y - 1);
	}

	@Override 
	public void update() {
		if (TimeUtils.isTouching() && getButton().enabled) {
			// Applies only to cells that take touches (those of the selected layer) whose state
			// differs from the stroke value and whose centre lies within 80 times scale of the
			// pointer.
			if (GameConfig.editor.touching && GameConfig.editor.painting && GameConfig.editor.strokeValue != (this.state == 1) && Vector2.subtract(owner.getPositionIn(GameGlobals.mainScene), TimeUtils.getPointerPosition()).distance(Vector2.ZERO) < owner.getWorldScaleX() * 80.0f) {
				applyStroke();
				paintMirrors();
			}
		}
	}

	public BoardCell init(MapGrid grid, FluentList<BoardCell> row, int state) {
		this.grid = grid;
		this.onImage = GameConfig.tileCatalog.pathAt(GameConfig.isNotVariantTwo() ? "" : "0_", this.grid.pictureIndex);
		this.row = row;
		this.state = state;
		initSprites();
		return this;
	}

	private class Offset {
		int dx;
		int dy;

		Offset(int dx, int dy) {
			this.dx = dx;
			this.dy = dy;
		}
	}

	// Cells of the layer above at offsets (0,0), (-1,0), (0,-1) and (-1,-1) from this cell
	public FluentList<BoardCell> getCellsAbove() {
		MapGrid last = this.grid.getLayerAbove();
		if (last == null) {
			return new FluentList<>();
		}
		FluentList<Offset> adjacent = new FluentList<>();
		adjacent.add(new Offset(0, 0));
		adjacent.add(new Offset(-1, 0));
		adjacent.add(new Offset(0, -1));
		adjacent.add(new Offset(-1, -1));
		FluentList<BoardCell> result = new FluentList<>();
		Iterator<Offset> it = adjacent.iterator();
		while (it.hasNext()) {
			Offset val = it.next();
			// Offset is reused as a column/row pair. Targets outside the layer above are skipped,
			// so edge cells get fewer than four neighbours.
			Offset target = new Offset(getColumnIndex() + val.dx, getRowIndex() + val.dy);
			if (last.isInBounds(target.dx, target.dy)) {
				result.add(last.rows.get(target.dy).get(target.dx));
			}
		}
		return result;
	}

	public boolean hasNoChain() {
		if (this.grid.isTopLayer()) {
			return true;
		}
		Iterator<BoardCell> it = getCellsAbove().iterator();
		while (it.hasNext()) {
			if (it.next().isChained()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A cell is chained if it is on and not in the tray, or if any cell over it in the layer above
	 * is chained.
	 */
	public boolean isChained() {
		if (this.state == 1 && !this.inTray) {
			return true;
		}
		if (this.grid.isTopLayer()) {
			return false;
		}
		Iterator<BoardCell> it = getCellsAbove().iterator();
		while (it.hasNext()) {
			if (it.next().isChained()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Follows a random on-neighbour until none is left, so repeated calls can return different
	 * roots.
	 */
	public BoardCell findRoot() {
		if (getOnCellsAbove().size() == 0) {
			return this;
		}
		return getOnCellsAbove().getRandom().findRoot();
	}

	public void setPicture(int picture) {
		this.picture = picture;
		this.onImage = GameConfig.tileCatalog.pathAt(GameConfig.isNotVariantTwo() ? "" : "0_", this.picture);
		getButton().asImageNode().setImageName(this.onImage);
	}

	public void paintMirrors() {
		if (GameConfig.editor.mirrorRows) {
			this.grid.getCell(getColumnIndex(), getMirrorRowIndex()).applyStroke();
		}
		if (GameConfig.editor.mirrorColumns) {
			this.grid.getCell(getMirrorColumnIndex(), getRowIndex()).applyStroke();
		}
		if (GameConfig.editor.mirrorBoth) {
			this.grid.getCell(getMirrorColumnIndex(), getMirrorRowIndex()).applyStroke();
		}
		// A half turn is applied only on square boards and maps (x, y) to (w-1-x, h-1-y); on 5x5,
		// (1,0) becomes (3,4).
		if (GameConfig.editor.rotateHalf && this.grid.columnCount() == this.grid.rowCount()) {
			this.grid.getCell((getGridWidth() - 1) - getColumnIndex(), (getGridHeight() - 1) - getRowIndex()).applyStroke();
		}
		// Covers the 180, 90 and 270 degree images of the cell.
		if (GameConfig.editor.rotateQuarter && this.grid.columnCount() == this.grid.rowCount()) {
			this.grid.getCell((getGridWidth() - 1) - getColumnIndex(), (getGridHeight() - 1) - getRowIndex()).applyStroke();
			this.grid.getCell(getRowIndex(), (getGridWidth() - 1) - getColumnIndex()).applyStroke();
			this.grid.getCell((getGridHeight() - 1) - getRowIndex(), getColumnIndex()).applyStroke();
		}
		// Covers all seven other symmetries of a square. Overlapping targets are harmless because
		// applyStroke sets rather than flips.
		if (GameConfig.editor.mirrorAll && this.grid.columnCount() == this.grid.rowCount()) {
			this.grid.getCell(getRowIndex(), getColumnIndex()).applyStroke();
			this.grid.getCell((getGridWidth() - 1) - getColumnIndex(), getRowIndex()).applyStroke();
			this.grid.getCell(getColumnIndex(), (getGridHeight() - 1) - getRowIndex()).applyStroke();
			this.grid.getCell((getGridHeight() - 1) - getRowIndex(), (getGridWidth() - 1) - getColumnIndex()).applyStroke();
			this.grid.getCell((getGridWidth() - 1) - getColumnIndex(), (getGridHeight() - 1) - getRowIndex()).applyStroke();
			this.grid.getCell(getRowIndex(), (getGridWidth() - 1) - getColumnIndex()).applyStroke();
			this.grid.getCell((getGridHeight() - 1) - getRowIndex(), getColumnIndex()).applyStroke();
		}
	}

	/**
	 * Setting to the stroke value makes repeated updates of one cell idempotent.
	 */
	public void applyStroke() {
		this.state = GameConfig.editor.strokeValue ? 1 : 0;
		refreshSprite();
	}

	public final void initSprites() {
		getButton().setTask(this.tapCallback);
		getButton().asImageNode().setImageScale(0.93f);
		getButton().asImageNode().setImageName(currentImage());
		getButton().onPress = this.pressCallback;
	}

	/**
	 * There is no visited set, so a cell reachable by two paths is counted twice.
	 */
	public int countChain() {
		if (this.inTray || this.state == 0) {
			return 0;
		}
		int count = 1;
		if (!this.grid.isTopLayer()) {
			Iterator<BoardCell> it = getOnCellsAbove().iterator();
			while (it.hasNext()) {
				count += it.next().countChain();
			}
		}
		return count;
	}

	public void collectChain(FluentList<BoardCell> list) {
		if (this.inTray || this.state == 0) {
			return;
		}
		// The list holds each cell once, but recursion still continues through cells already
		// listed.
		if (list.notContains(this)) {
			list.add(this);
		}
		Iterator<BoardCell> it = getOnCellsAbove().iterator();
		while (it.hasNext()) {
			it.next().collectChain(list);
		}
	}

	public void refreshSprite() {
		LayerNavigator nav = GameConfig.editor.layerNavigator;
		// With no layer selected, off cells fade out and on cells are tinted by whether anything
		// lies chained beneath them.
		if (nav.selectedIndex == -1) {
			if (this.state == 0) {
				getButton().asImageNode().fadeTo(0.0f, 0.5f);
				return;
			} else {
				if (hasNoChain()) {
					getButton().asImageNode().setColorAlpha(1.0f).setColor(ColorTable.ACTIVE).setImageName(currentImage());
					return;
				}
				getButton().asImageNode().setColorAlpha(1.0f).setColor(ColorTable.INACTIVE).setImageName(currentImage());
				return;
			}
		}
		if (nav.isCurrent(this.grid)) {
			getButton().asImageNode().setColorAlpha(this.state == 1 ? 1.0f : 0.1f).setColor(ColorTable.ACTIVE).setImageName(currentImage());
		} else if (this.state == 0) {
			getButton().asImageNode().setColorAlpha(0.0f);
		} else if (nav.isBefore(this.grid)) {
			LayerNavigator layerNav = GameConfig.editor.layerNavigator;
			// Earlier layers fade by a factor of 0.8 per step of distance
			if (layerNav.tintLayersAbove) {
				int distance = layerNav.distanceFrom(this.grid);
				String imageName = this.offImage;
				Color color = ColorTable.LAYER_EVEN;
				if (distance == 1) {
					color = ColorTable.LAYER_NEAR;
					imageName = "toggleOff2";
				} else if (distance % 2 == 1) {
					color = ColorTable.LAYER_ODD;
				}
				// Odd and even distances pair up: distances 1 and 2 give 0 rounds (alpha 1), and
				// distances 3 and 4 give 2 rounds (alpha 0.64).
				int rounds = (distance % 2 == 0 ? distance - 1 : distance) - 1;
				float alpha = 1.0f;
				Iterator<Integer> it = TimeUtils.range(rounds).iterator();
				while (it.hasNext()) {
					it.next().intValue();
					alpha *= 0.8f;
				}
				getButton().asImageNode().setColorAlpha(alpha).setColor(color).setImageName(imageName);
				return;
			}
			int distance2 = layerNav.distanceFrom(this.grid);
			float alpha2 = 1.0f;
			// With no layer selected, one extra round applies: distances 1 and 2 give 0.64.
			Iterator<Integer> it2 = TimeUtils.range((distance2 % 2 == 0 ? distance2 - 1 : distance2) + 1).iterator();
			while (it2.hasNext()) {
				it2.next().intValue();
				alpha2 *= 0.8f;
			}
			getButton().asImageNode().setColorAlpha(alpha2).setColor(ColorTable.ACTIVE).setImageName(this.onImage);
		} else {
			getButton().asImageNode().setColorAlpha(1.0f).setColor(ColorTable.INACTIVE).setImageName(currentImage());
		}
	}

	/**
	 * Swaps only the image; colour and alpha keep whatever refreshSprite last set.
	 */
	public void toggle() {
		if (this.state == 1) {
			this.state = 0;
		} else {
			this.state = 1;
		}
		getButton().asImageNode().setImageName(currentImage());
	}

	public FluentList<BoardCell> getOnCellsAbove() {
		return getCellsAbove().filter(new Mapper<BoardCell, Boolean>() {
			@Override
			public Boolean apply(BoardCell beh) {
				return Boolean.valueOf(beh.state == 1 && !beh.inTray);
			}
		});
	}

	public void fadeOut() {
		getButton().asImageNode().fadeTo(0.0f, 0.5f).removeWhenDone();
	}

	/** Takes the cell off the screen: its node goes with it (for MapGrid). */
	@Override
	public void destroy() {
		owner.dispose();
	}

	public void disableTouch() {
		getButton().disable();
	}

	public void enableTouch() {
		getButton().enable();
	}

	public final String currentImage() {
		return this.state == 1 ? this.onImage : this.offImage;
	}

	public boolean checkChain() {
		return isChainAt(this.grid, getColumnIndex(), getRowIndex());
	}

	public boolean checkChainBehind() {
		return isChainFromBehind(this.grid, getColumnIndex(), getRowIndex());
	}

	public void moveToPlace() {
		// The cell's corner, not its centre: the panel sits half a
		// cell (halfWidth, halfHeight) right of and above the screen's centre, so the grid is centred.
		owner.getValue().createMoveAction(Vector2.subtract(TimeUtils.computePosition(getColumnIndex(), MapScreen.cellWidth, this.grid.columnCount(), getRowIndex(), MapScreen.cellHeight, this.grid.rowCount()), new Vector2(MapScreen.halfWidth, MapScreen.halfHeight)), 0.5f);
	}

	public int getGridWidth() {
		return this.grid.columnCount();
	}

	public int getGridHeight() {
		return this.grid.rowCount();
	}

	public int getMirrorColumnIndex() {
		return (this.row.size() - 1) - getColumnIndex();
	}

	public int getMirrorRowIndex() {
		return (this.grid.rows.size() - 1) - this.grid.rows.indexOf(this.row);
	}

	/**
	 * Found by value lookup in the row, so a cell not in its row gives -1.
	 */
	public int getColumnIndex() {
		return this.row.indexOf(this);
	}

	public int getRowIndex() {
		return this.grid.rows.indexOf(this.row);
	}

	static {
		NativeLoader.load();
		// Ascending by chain count; each comparison recomputes countChain up to four times.
		CHAIN_ORDER = new Ordering<BoardCell>() {
			@Override
			public int compare(BoardCell o1, BoardCell o2) {
				if (o1.countChain() < o2.countChain()) {
					return -1;
				}
				if (o1.countChain() > o2.countChain()) {
					return 1;
				}
				return 0;
			}
		};
	}
}
