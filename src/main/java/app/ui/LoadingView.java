package app.ui;

import app.motion.SceneView;
import app.ui.graphic.ImageNode;
import loader.NativeLoader;
import game.ColorTable;
import game.GameRuntime;
import scene.SceneObject;

public class LoadingView extends SceneObject<LoadingView> {
	public ImageNode spinner;

	public static LoadingView create(SceneView screen) {
		LoadingView view = screen.spawn(LoadingView.class);
		view.addImage("loading").setRotation(0.35f).actions().rotateBy(-180.0f).repeatForever();
		// The spinner copies the background sprite's texture and rotation, so it overlays the
		// background exactly.
		view.spinner = screen.addImage(screen.background.getSprite().texture).setRotation(screen.background.getSprite().getRotation()).setColor(ColorTable.SPINNER).setPriority(view);
		return view;
	}

	@Override 
	public void update() {
		// Hidden once the runtime reports ready, and the spinner goes fully transparent; until
		// then the spinner shows at half alpha.
		setVisible(!GameRuntime.isReady());
		this.spinner.setColorAlpha(GameRuntime.isReady() ? 0.0f : 0.5f);
	}

	static {
		NativeLoader.load();
	}
}
