package app.editor;

import app.component.Component;
import app.board.BoardCell;
import app.collect.FluentList;
import app.collect.Pair;
import app.config.GameConfig;
import game.Colors;
import loader.NativeLoader;

public class ButtonPanel extends Component<ButtonPanel> {

	static {
		NativeLoader.init();
	}

	public void spawnCells() {
		// There is one value per full row of three: a total of 10 gives 3 values.
		int i = GameConfig.editor.getTotalCount() / 3;
		FluentList<Integer> list = GameConfig.tileCatalog.pickEntries(5).resize(i);
		// Each row's three cells get the same index. The shuffle in splitIntoRows makes the
		// grouping differ on every call.
		for (Pair<FluentList<BoardCell>, Integer> rowValuePair : FluentList.zip(splitIntoRows(), list)) {
			FluentList<BoardCell> cells = rowValuePair.first;
			int value = rowValuePair.second;
			for (BoardCell u : cells) u.setIndex(value);
		}
	}

	public void createButtons() {
		// The layer starts hidden, and applyAndRender makes it visible.
		GameConfig.editor.buttonLayer = GameConfig.editor.newLayer().setVisible(false);
		// The buttons sit 100 apart along the same line.
		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.gameActions.refreshAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(160f, 70f)
			.opacity(0.3f)
			.text("Refresh")
			.setColor(Colors.NORMAL);

		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.placementController.confirmAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(260f, 70f)
			.opacity(0.3f)
			.text("Next")
			.setColor(Colors.NORMAL);

		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.placementController.reportAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(360f, 70f)
			.opacity(0.3f)
			.text("Cell")
			.setColor(Colors.NORMAL);

		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.placementController.clearAllAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(460f, 70f)
			.opacity(0.3f)
			.text("test above")
			.setColor(Colors.NORMAL);
	}

	// Groups the shuffled cells into rows of three; a trailing partial row is dropped.
	public final FluentList<FluentList<BoardCell>> splitIntoRows() {
		FluentList<FluentList<BoardCell>> rows = new FluentList<>();
		FluentList<BoardCell> row = new FluentList<>();
		FluentList<BoardCell> universe = GameConfig.editor.getOnCells().shuffle();
		for (BoardCell curr : universe) {
			row.add(curr);
			if (row.size() == 3) {
				rows.add(row);
				row = new FluentList<>();
			}
		}
		return rows;
	}

	public boolean isCountMultipleOfThree() {
		// A count of zero also passes.
		return GameConfig.editor.getTotalCount() % 3 == 0;
	}
}
