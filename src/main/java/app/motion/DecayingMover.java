package app.motion;

import app.scene.Node;
import timing.TimeScaling.TimeScaleMode;
import math.Vector2;
import game.TimeUtils;
import loader.NativeLoader;

public class DecayingMover extends app.component.Component<DecayingMover> {

	static {
		NativeLoader.init();
	}

	/**
	 * Shared by every mover; it scales each frame's origin offset.
	 */
	public static float baseSpeed = 100;
	public TimeScaleMode timeScaleMode;
	public float spinSpeed;
	public float spinFriction;
	public float initialScale = 1;
	public float decay = 1;
	public Vector2 velocity = new Vector2();
	public float acceleration;
	public boolean enabled;

	public DecayingMover(Node node) {
		super(node);
		enabled = true;
	}

	public void applySpin() {
		if(spinSpeed == 0) {
			return;
		}
		// Per-frame factor. For example, spinFriction 2 at dt 0.016 gives 0.968. It is clamped at 0
		// so that a long frame stops the spin instead of reversing it.
		float factor = 1 - (this.spinFriction * TimeUtils.getDelta(timeScaleMode));
		if(factor < 0) {
			factor = 0;
		}
		spinSpeed *= factor;
		// The node turns by this frame's step, spinSpeed times dt. At zero spinSpeed the early
		// return leaves the rotation as it was.
		owner.rotate(spinSpeed * TimeUtils.getDelta(timeScaleMode));
	}

	public void update() {
		if(enabled) {
			applyVelocity();
			applySpin();
		}
	}

	public void applyVelocity() {
		if(velocity.x == 0 && velocity.y == 0) {
			return;
		}
		float factor = 1 - (this.decay * TimeUtils.getDelta(timeScaleMode));
		if(factor < 0) {
			factor = 0;
		}
		velocity = Vector2.scale(velocity, factor);
		if(acceleration > 0) {
			velocity = velocity.add((Vector2.scale(Vector2.fromScalar(acceleration), TimeUtils.getDelta(timeScaleMode))));
		}
		// The offset is velocity times dt times baseSpeed, so dt 0.02 with baseSpeed 100
		// multiplies velocity by 2. A zero velocity returns early and leaves the position unchanged.
		owner.translate(Vector2.scale(velocity, TimeUtils.getDelta(timeScaleMode) * baseSpeed));
	}

	public DecayingMover useOverrideTimeScale() {
		this.timeScaleMode = TimeScaleMode.overrideTimeScale;
		return this;
	}

	public DecayingMover setSpinSpeed(float spinSpeed) {
		this.spinSpeed = spinSpeed;
		return this;
	}

	public DecayingMover setDecay(float decay) {
		this.decay = decay;
		return this;
	}

	/**
	 * Stops the drift and the spin at once.
	 */
	public DecayingMover stop() {
		this.velocity = new Vector2();
		this.spinSpeed = 0;
		return this;
	}

	public DecayingMover setVelocity(Vector2 velocity) {
		this.velocity = velocity;
		return this;
	}
}
