package app.editor;

import app.component.Component;
import app.config.GameConfig;
import loader.NativeLoader;

public class RenderController extends Component<RenderController> {

	public boolean changed;

	static {
		NativeLoader.init();
	}

	public void applyIfReady(boolean split, float delay) {
		// Cells are handed out in rows of three, so rendering waits until the total count divides
		// by three.
		if (GameConfig.editor.buttonPanel.isCountMultipleOfThree()) {
			applyAndRender(split, delay);
		}
	}

	public final void applyAndRender(boolean split, float delay) {
		changed = true;
		GameConfig.editor.unitManager.getUnitIds();

		// Indexes are assigned before placement starts, because placement groups cells by index.
		GameConfig.editor.buttonPanel.spawnCells();

		GameConfig.editor.uiLayer.setVisible(false);

		GameConfig.editor.buttonLayer.setVisible(true);
		GameConfig.editor.buttonLayer.setVisible(true);

		GameConfig.editor.placementController.setPlacement(split, delay);
	}
}
