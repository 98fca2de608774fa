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
		if (GameConfig.soundBank.buttonPanel.isCountMultipleOfThree()) {
			applyAndRender(split, delay);
		}
	}

	public final void applyAndRender(boolean split, float delay) {
		changed = true;
		GameConfig.soundBank.unitManager.getUnitIds();

		// Indexes are assigned before placement starts, because placement groups cells by index.
		GameConfig.soundBank.buttonPanel.spawnCells();

		GameConfig.soundBank.uiLayer.setVisible(false);

		GameConfig.soundBank.buttonLayer.setVisible(true);
		GameConfig.soundBank.buttonLayer.setVisible(true);

		GameConfig.soundBank.placementController.setPlacement(split, delay);
	}
}
