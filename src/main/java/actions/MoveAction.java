package actions;

import math.Vector2;

import app.timeline.TimedValue;

import loader.NativeLoader;

/**
 * A Vector2 keyframe: the value that holds from the given time on.
 */
public class MoveAction extends TimedValue<Vector2> {

	static {
		NativeLoader.load();
	}

	public MoveAction(float time,Vector2 value) {
		super(time,value);
	}

}
