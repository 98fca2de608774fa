package app.editor;

import app.base.Entity;
import app.config.GameConfig;
import loader.NativeLoader;

public class RenderController extends Entity<RenderController> {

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

		GameConfig.soundBank.hudLayer.setVisible(false);

		GameConfig.soundBank.buttonLayer.setVisible(true);
		GameConfig.soundBank.buttonLayer.setVisible(true);

		GameConfig.soundBank.placement.setPlacement(split, delay);
	}
}
