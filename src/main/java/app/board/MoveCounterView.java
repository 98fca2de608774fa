package app.board;

import app.config.GameConfig;
import app.ui.graphic.TextNode;
import loader.NativeLoader;
import debug.StateDumper;
import progress.ProgressState;

public class MoveCounterView extends GameConfig {
	public TextNode label;
	public int mapIndex;

	static {
		NativeLoader.load();
	}

	public MoveCounterView(TextNode label) {
		this.label = label;
		// The constructor sets step without saving the dump; only setMapIndex saves.
		label.setText(this.mapIndex);
		GameConfig.editor.state.value.step = this.mapIndex;
	}

	public void setMapIndex(int value) {
		this.mapIndex = value;
		// Shows the map index one-based over the map count; value 0 with 5 maps shows "1/5".
		this.label.setText(String.valueOf(value + 1) + "/" + GameConfig.levelMaps.maps.size());
		StateDumper stateDumper = GameConfig.editor.state;
		((ProgressState) stateDumper.value).step = this.mapIndex;
		stateDumper.saveDump();
	}

	public int getMapIndex() {
		return this.mapIndex;
	}
}
