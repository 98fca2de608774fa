package app.board;

import app.config.GameConfig;
import app.ui.graphic.TextNode;
import loader.NativeLoader;
import debug.StateDumper;
import progress.ProgressState;

public class MoveCounterView extends GameConfig {
	public TextNode label;
	public int moves;

	static {
		NativeLoader.load();
	}

	public MoveCounterView(TextNode label) {
		this.label = label;
		// The constructor sets step without saving the dump; only setMoves saves.
		label.setText(this.moves);
		StateDumper stateDumper = GameConfig.editor.state;
		((ProgressState) stateDumper.value).step = this.moves;
	}

	public void setMoves(int value) {
		this.moves = value;
		// Shows the move one-based over the item count; value 0 with 5 items shows "1/5".
		this.label.setText(String.valueOf(value + 1) + "/" + GameConfig.levelMaps.maps.size());
		StateDumper stateDumper = GameConfig.editor.state;
		((ProgressState) stateDumper.value).step = this.moves;
		stateDumper.saveDump();
	}

	public int getMoves() {
		return this.moves;
	}
}
