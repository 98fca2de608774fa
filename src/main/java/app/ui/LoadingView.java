/*
 * Adds a spinning "loading" image as a child of a button, plus a tinted copy of the button's
 * image. The view hides itself and the copy goes transparent once the runtime reports ready.
 */
package app.ui;

import app.motion.Button;
import app.ui.graphic.ImageNode;
import loader.NativeLoader;
import game.ColorTable;
import game.GameRuntime;
import app.component.Component;

public class LoadingView extends Component<LoadingView> {
	public ImageNode spinner;

	public static LoadingView create(Button button) {
		LoadingView view = button.owner.addChildWithComponent(LoadingView.class);
		view.addImage("loading").setImageScale(0.35f).actions().rotateBy(-180.0f).repeatForever();
		view.spinner = button.image.copy().setColor(ColorTable.SPINNER).setPriority(view.owner);
		return view;
	}

	@Override 
	public void update() {
		// Both are recomputed each frame from GameRuntime.isReady().
		setActive(!GameRuntime.isReady());
		this.spinner.setColorAlpha(GameRuntime.isReady() ? 0.0f : 0.5f);
	}

	static {
		NativeLoader.load();
	}
}
