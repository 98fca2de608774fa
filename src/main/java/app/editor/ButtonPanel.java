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

	public void dealPictures() {
		// There is one picture per full triple: a total of 10 gives 3 pictures.
		FluentList<Integer> pictures = GameConfig.tileCatalog.pickEntries(5).resize(GameConfig.editor.getTotalCount() / 3);
		// Each triple's three cells get the same picture. The shuffle in splitIntoTriples makes the
		// grouping differ on every call.
		for (Pair<FluentList<BoardCell>, Integer> pair : FluentList.zip(splitIntoTriples(), pictures)) {
			FluentList<BoardCell> cells = pair.first;
			int picture = pair.second;
			for (BoardCell cell : cells) cell.setPicture(picture);
		}
	}

	public void createButtons() {
		// The layer starts hidden, and RenderController.play makes it visible.
		GameConfig.editor.buttonLayer = GameConfig.editor.newLayer().setActive(false);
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

		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.placementController.showNextAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(260f, 70f)
			.opacity(0.3f)
			.text("Next")
			.setColor(Colors.NORMAL);

		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.placementController.showTripleAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(360f, 70f)
			.opacity(0.3f)
			.text("Cell")
			.setColor(Colors.NORMAL);

		GameConfig.editor.buttonLayer.addButton(GameConfig.editor.placementController.showAboveAction)
			.withFrame()
			.centered()
			.width(200f)
			.textScale(1.5f)
			.position(460f, 70f)
			.opacity(0.3f)
			.text("test above")
			.setColor(Colors.NORMAL);
	}

	// Groups the shuffled cells into triples; a trailing partial triple is dropped.
	public final FluentList<FluentList<BoardCell>> splitIntoTriples() {
		FluentList<FluentList<BoardCell>> triples = new FluentList<>();
		FluentList<BoardCell> triple = new FluentList<>();
		for (BoardCell cell : GameConfig.editor.getOnCells().shuffle()) {
			triple.add(cell);
			if (triple.size() == 3) {
				triples.add(triple);
				triple = new FluentList<>();
			}
		}
		return triples;
	}

	public boolean isCountMultipleOfThree() {
		// A count of zero also passes.
		return GameConfig.editor.getTotalCount() % 3 == 0;
	}
}
