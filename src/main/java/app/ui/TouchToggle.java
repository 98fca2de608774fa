package app.ui;

import app.callbacks.Task;
import loader.NativeLoader;
import game.TimeUtils;
import input.Switchable;
import app.component.Component;

public class TouchToggle extends Component<TouchToggle> implements Switchable<TouchToggle> {
	public Task onCallback;
	public Task offCallback;
	public boolean enabled = false;
	public Task activeCallback;
	public boolean active;

	@Override 
	public void update() {
		// onCallback runs once on touch down and offCallback once on release. activeCallback runs
		// every active frame, including the one that switched on.
		if (this.enabled) {
			if (this.active) {
				if (!TimeUtils.isTouching()) {
					this.active = false;
					TimeUtils.run(this.offCallback);
				}
			} else if (TimeUtils.isTouchDown()) {
				this.active = true;
				TimeUtils.run(this.onCallback);
			}
		}
		if (this.enabled && this.active) {
			TimeUtils.run(this.activeCallback);
		}
	}

	public TouchToggle setCallbacks(Task onCallback, Task offCallback, Task activeCallback) {
		this.offCallback = offCallback;
		this.onCallback = onCallback;
		this.activeCallback = activeCallback;
		return this;
	}

	@Override
	public TouchToggle disable() {
		this.enabled = false;
		this.active = false;
		return this;
	}

	@Override
	public TouchToggle enable() {
		this.enabled = true;
		return this;
	}

	static {
		NativeLoader.load();
	}
}
