package actions;

import math.Vector2;

import animation.AnimationState;

import keyframes.KeyframeTrack;

import loader.NativeLoader;

public class MoveSequence extends KeyframeTrack<Vector2,MoveAction> {

	static {
		NativeLoader.load();
	}

	/**
	 * The actions are passed in order as the track's keyframes.
	 */
	public MoveSequence(MoveAction ...actions) {
		super(actions);
	}

	/**
	 * Each keyframe vector sets the animated image's X and Y scale.
	 */
	@Override
	public void applyValue(AnimationState state,Vector2 scale) {
		state.requireImage().setImageScaleX(scale.x).setImageScaleY(scale.y);
	}

}
