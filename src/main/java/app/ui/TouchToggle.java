/*
 * Turns the global touch state into press, release and hold callbacks while enabled, with pressed
 * tracking whether a press is under way.
 */
package app.ui;

import app.callbacks.Task;
import loader.NativeLoader;
import game.TimeUtils;
import input.Switchable;
import app.component.Component;

public class TouchToggle extends Component<TouchToggle> implements Switchable<TouchToggle> {
	public Task pressTask;
	public Task releaseTask;
	public boolean enabled = false;
	public Task holdTask;
	public boolean pressed;

	@Override 
	public void update() {
		// pressTask runs once on touch down and releaseTask once on release. holdTask runs
		// every active frame, including the one that switched on.
		if (this.enabled) {
			if (this.pressed) {
				// Release means no touch at all, wherever the finger lifted.
				if (!TimeUtils.isTouching()) {
					this.pressed = false;
					TimeUtils.run(this.releaseTask);
				}
			} else if (TimeUtils.isTouchDown()) {
				this.pressed = true;
				TimeUtils.run(this.pressTask);
			}
		}
		if (this.enabled && this.pressed) {
			TimeUtils.run(this.holdTask);
		}
	}

	/**
	 * Arguments come in press, release, hold order, although they are stored in a different order.
	 */
	public TouchToggle setCallbacks(Task pressTask, Task releaseTask, Task holdTask) {
		this.releaseTask = releaseTask;
		this.pressTask = pressTask;
		this.holdTask = holdTask;
		return this;
	}

	@Override
	public TouchToggle disable() {
		// Clearing pressed without running releaseTask means a disable during a press skips the
		// release callback.
		this.enabled = false;
		this.pressed = false;
		return this;
	}

	@Override
	public TouchToggle enable() {
		// pressed stays false, so only a later touch down reported by isTouchDown starts a press.
		this.enabled = true;
		return this;
	}

	static {
		NativeLoader.load();
	}
}
