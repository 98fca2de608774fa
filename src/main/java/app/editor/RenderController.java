package app.editor;

import app.component.Component;
import app.config.GameConfig;
import loader.NativeLoader;

public class RenderController extends Component<RenderController> {

	public boolean playing;

	static {
		NativeLoader.init();
	}

	public void playIfReady(boolean autoPlay, float delay) {
		// Pictures are dealt in triples, so play waits until the total count divides by
		// three.
		if (GameConfig.editor.buttonPanel.isCountMultipleOfThree()) {
			play(autoPlay, delay);
		}
	}

	public final void play(boolean autoPlay, float delay) {
		playing = true;
		GameConfig.editor.tray.getPictures();

		// Pictures are dealt before placement starts, because placement groups cells by picture.
		GameConfig.editor.buttonPanel.dealPictures();

		GameConfig.editor.uiLayer.setActive(false);

		GameConfig.editor.buttonLayer.setActive(true);
		GameConfig.editor.buttonLayer.setActive(true);

		GameConfig.editor.placementController.startPlay(autoPlay, delay);
	}
}
