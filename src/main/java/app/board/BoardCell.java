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
	public static Ordering<BoardCell> SIZE_ORDER;
	public MapGrid board;
	public FluentList<BoardCell> group;
	public int state;
	public String offImage;
	public String onImage;
	public int index;
	public boolean removed;
	public Task chainCallback;
	public Task toggleCallback;

	public BoardCell() {
		this.offImage = "white_cell";
		this.toggleCallback = new Task() {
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
		this.chainCallback = new Task() {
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
	public static boolean isChainAt(MapGrid prior, int x, int y) {
		if (!prior.isInBounds(x, y) || prior.getCell(x, y).state != 1) {
			return prior.getLayerIndex() > 1 && isChainAt(GameConfig.editor.layers.get(prior.getLayerIndex() - 2), x - 1, y - 1);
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
			if (GameConfig.editor.touching && GameConfig.editor.painting && GameConfig.editor.strokeValue != (this.state == 1) && Vector2.subtract(owner.getPositionIn(GameGlobals.mainScene), TimeUtils.getPointerPosition()).distance(Vector2.ZERO) < owner.getScaleX() * 80.0f) {
				updateState();
				linkSymmetric();
			}
		}
	}

	public BoardCell init(MapGrid board, FluentList<BoardCell> group, int state) {
		this.board = board;
		this.onImage = GameConfig.tileCatalog.pathAt(GameConfig.isNotVariantTwo() ? "" : "0_", this.board.pictureIndex);
		this.group = group;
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

	// Cells of the last layer at offsets (0,0), (-1,0), (0,-1) and (-1,-1) from this cell
	public FluentList<BoardCell> getAdjacent() {
		MapGrid last = this.board.getLayerAbove();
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
			// Offset is reused as a column/row pair. Targets outside the last layer are skipped,
			// so edge cells get fewer than four neighbours.
			Offset target = new Offset(getIndex() + val.dx, getGroupIndex() + val.dy);
			if (last.isInBounds(target.dx, target.dy)) {
				result.add(last.rows.get(target.dy).get(target.dx));
			}
		}
		return result;
	}

	public boolean hasNoChain() {
		if (this.board.isTopLayer()) {
			return true;
		}
		Iterator<BoardCell> it = getAdjacent().iterator();
		while (it.hasNext()) {
			BoardCell n = it.next();
			if (n.isChained()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A cell is chained if it is on and not removed, or if any adjacent cell in the last layer is
	 * chained.
	 */
	public boolean isChained() {
		if (this.state == 1 && !this.removed) {
			return true;
		}
		if (this.board.isTopLayer()) {
			return false;
		}
		Iterator<BoardCell> it = getAdjacent().iterator();
		while (it.hasNext()) {
			BoardCell n = it.next();
			if (n.isChained()) {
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
		if (getOnNeighbors().size() == 0) {
			return this;
		}
		return getOnNeighbors().getRandom().findRoot();
	}

	public void setIndex(int index) {
		this.index = index;
		this.onImage = GameConfig.tileCatalog.pathAt(GameConfig.isNotVariantTwo() ? "" : "0_", this.index);
		getButton().asImageNode().setImageName(this.onImage);
	}

	public void linkSymmetric() {
		if (GameConfig.editor.mirrorRows) {
			this.board.getCell(getIndex(), getMirrorGroupIndex()).updateState();
		}
		if (GameConfig.editor.mirrorColumns) {
			this.board.getCell(getMirrorX(), getGroupIndex()).updateState();
		}
		if (GameConfig.editor.mirrorBoth) {
			this.board.getCell(getMirrorX(), getMirrorGroupIndex()).updateState();
		}
		// A half turn is applied only on square boards and maps (x, y) to (w-1-x, h-1-y); on 5x5,
		// (1,0) becomes (3,4).
		if (GameConfig.editor.rotateHalf && this.board.columnCount() == this.board.rowCount()) {
			this.board.getCell((getBoardWidth() - 1) - getIndex(), (getBoardHeight() - 1) - getGroupIndex()).updateState();
		}
		// Covers the 180, 90 and 270 degree images of the cell.
		if (GameConfig.editor.rotateQuarter && this.board.columnCount() == this.board.rowCount()) {
			this.board.getCell((getBoardWidth() - 1) - getIndex(), (getBoardHeight() - 1) - getGroupIndex()).updateState();
			this.board.getCell(getGroupIndex(), (getBoardWidth() - 1) - getIndex()).updateState();
			this.board.getCell((getBoardHeight() - 1) - getGroupIndex(), getIndex()).updateState();
		}
		// Covers all seven other symmetries of a square. Overlapping targets are harmless because
		// updateState sets rather than flips.
		if (GameConfig.editor.mirrorAll && this.board.columnCount() == this.board.rowCount()) {
			this.board.getCell(getGroupIndex(), getIndex()).updateState();
			this.board.getCell((getBoardWidth() - 1) - getIndex(), getGroupIndex()).updateState();
			this.board.getCell(getIndex(), (getBoardHeight() - 1) - getGroupIndex()).updateState();
			this.board.getCell((getBoardHeight() - 1) - getGroupIndex(), (getBoardWidth() - 1) - getIndex()).updateState();
			this.board.getCell((getBoardWidth() - 1) - getIndex(), (getBoardHeight() - 1) - getGroupIndex()).updateState();
			this.board.getCell(getGroupIndex(), (getBoardWidth() - 1) - getIndex()).updateState();
			this.board.getCell((getBoardHeight() - 1) - getGroupIndex(), getIndex()).updateState();
		}
	}

	/**
	 * Setting to the stroke value makes repeated updates of one cell idempotent.
	 */
	public void updateState() {
		this.state = GameConfig.editor.strokeValue ? 1 : 0;
		refreshSprite();
	}

	public final void initSprites() {
		getButton().setTask(this.chainCallback);
		getButton().asImageNode().setRotation(0.93f);
		getButton().asImageNode().setImageName(currentImage());
		getButton().onPress = this.toggleCallback;
	}

	/**
	 * There is no visited set, so a cell reachable by two paths is counted twice.
	 */
	public int countChain() {
		if (this.removed || this.state == 0) {
			return 0;
		}
		int count = 1;
		if (!this.board.isTopLayer()) {
			Iterator<BoardCell> it = getOnNeighbors().iterator();
			while (it.hasNext()) {
				BoardCell n = it.next();
				count += n.countChain();
			}
		}
		return count;
	}

	public void collectChain(FluentList<BoardCell> list) {
		if (this.removed || this.state == 0) {
			return;
		}
		// The list holds each cell once, but recursion still continues through cells already
		// listed.
		if (list.notContains(this)) {
			list.add(this);
		}
		Iterator<BoardCell> it = getOnNeighbors().iterator();
		while (it.hasNext()) {
			BoardCell n = it.next();
			n.collectChain(list);
		}
	}

	public void refreshSprite() {
		LayerNavigator nav = GameConfig.editor.layerNavigator;
		// With no layer selected, off cells fade out and on cells are tinted by whether anything
		// lies chained beneath them.
		if (nav.selectedIndex == -1) {
			if (this.state == 0) {
				getButton().asImageNode().tweenTo(0.0f, 0.5f);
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
		if (nav.isCurrent(this.board)) {
			getButton().asImageNode().setColorAlpha(this.state == 1 ? 1.0f : 0.1f).setColor(ColorTable.ACTIVE).setImageName(currentImage());
		} else if (this.state == 0) {
			getButton().asImageNode().setColorAlpha(0.0f);
		} else if (nav.isBefore(this.board)) {
			LayerNavigator layerNav = GameConfig.editor.layerNavigator;
			// Earlier layers fade by a factor of 0.8 per step of distance
			if (layerNav.tintLayersAbove) {
				int distance = layerNav.distanceFrom(this.board);
				String imageName = this.offImage;
				Color setColor = ColorTable.LAYER_EVEN;
				if (distance == 1) {
					setColor = ColorTable.LAYER_NEAR;
					imageName = "toggleOff2";
				} else if (distance % 2 == 1) {
					setColor = ColorTable.LAYER_ODD;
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
				getButton().asImageNode().setColorAlpha(alpha).setColor(setColor).setImageName(imageName);
				return;
			}
			int distance2 = layerNav.distanceFrom(this.board);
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

	public FluentList<BoardCell> getOnNeighbors() {
		return getAdjacent().filter(new Mapper<BoardCell, Boolean>() {
			@Override
			public Boolean apply(BoardCell beh) {
				return Boolean.valueOf(beh.state == 1 && !beh.removed);
			}
		});
	}

	public void reset() {
		getButton().asImageNode().tweenTo(0.0f, 0.5f).removeWhenDone();
	}

	/** Takes the cell off the screen: its node goes with it (h9, for MapGrid). */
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
		return isChainAt(this.board, getIndex(), getGroupIndex());
	}

	public boolean checkChainBehind() {
		return isChainFromBehind(this.board, getIndex(), getGroupIndex());
	}

	public void animateToCell() {
		// The cell's corner, not its centre: the panel sits half a
		// cell (halfWidth, halfHeight) right of and above the screen's centre, so the grid is centred.
		owner.getValue().createMoveActionTargetVector(Vector2.subtract(TimeUtils.computePosition(getIndex(), MapScreen.cellWidth, this.board.columnCount(), getGroupIndex(), MapScreen.cellHeight, this.board.rowCount()), new Vector2(MapScreen.halfWidth, MapScreen.halfHeight)), 0.5f);
	}

	public int getBoardWidth() {
		return this.board.columnCount();
	}

	public int getBoardHeight() {
		return this.board.rowCount();
	}

	public int getMirrorX() {
		return (this.group.size() - 1) - getIndex();
	}

	public int getMirrorGroupIndex() {
		return (this.board.rows.size() - 1) - this.board.rows.indexOfValue(this.group);
	}

	/**
	 * Found by value lookup in the row, so a cell not in its group gives -1.
	 */
	public int getIndex() {
		return this.group.indexOfValue(this);
	}

	public int getGroupIndex() {
		return this.board.rows.indexOfValue(this.group);
	}

	static {
		NativeLoader.load();
		// Ascending by chain count; each comparison recomputes countChain up to four times.
		SIZE_ORDER = new Ordering<BoardCell>() {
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
