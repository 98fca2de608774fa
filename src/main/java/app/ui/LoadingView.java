package app.ui;

import app.motion.Button;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import loader.NativeLoader;
import game.ColorTable;
import game.GameRuntime;
import app.component.Component;

public class LoadingView extends Component<LoadingView> {
	public ImageNode spinner;

	/**
	 * The time of a screen's show or hide, as BaseScreen.transitionDuration: a popup's backdrop and
	 * frame each tween over half of it.
	 */
	public static float transitionTime = BaseScreen.transitionDuration;

	public static LoadingView create(Button screen) {
		LoadingView view = screen.owner.addChildWithComponent(LoadingView.class);
		view.addImage("loading").setImageScale(0.35f).actions().rotateBy(-180.0f).repeatForever();
		// The spinner copies the background sprite's texture and rotation, so it overlays the
		// background exactly.
		view.spinner = screen.image.copy().setColor(ColorTable.SPINNER).setPriority(view.owner);
		return view;
	}

	@Override 
	public void update() {
		// Hidden once the runtime reports ready, and the spinner goes fully transparent; until
		// then the spinner shows at half alpha.
		setActive(!GameRuntime.isReady());
		this.spinner.setColorAlpha(GameRuntime.isReady() ? 0.0f : 0.5f);
	}

	static {
		NativeLoader.load();
	}
}
