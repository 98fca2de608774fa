package actions;

import math.Vector2;

import app.timeline.TimedValue;

import loader.NativeLoader;

/**
 * A Vector2 value that lasts for the given duration, used as a keyframe.
 */
public class MoveAction extends TimedValue<Vector2> {

	static {
		NativeLoader.load();
	}

	public MoveAction(float duration,Vector2 vector2) {
		super(duration,vector2);
	}

}
