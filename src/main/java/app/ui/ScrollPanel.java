/*
 * Drags a node's content along one axis with the touch, flings it on release and eases it back
 * when it passes a bound node. A touch down inside the parent's touch area sets the anchor. Once
 * the pointer moves more than 10 units, the drag becomes a scroll: the content moves with it each
 * frame and its children stop taking touches. On release, lastDelta becomes the body's velocity,
 * and a paused 0.1 second timer restarts to make the children touchable again. clampBounds runs
 * every frame, and updateItemVisibility also runs when snapIn or snapOut is set. setup must run
 * before update, because it sets the orientation and creates that timer.
 */
package app.ui;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.countdown.Countdown;
import loader.NativeLoader;
import math.Vector2;
import game.TimeUtils;
import input.Switchable;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.component.Component;
import app.motion.DecayingMover;

public class ScrollPanel extends Component<ScrollPanel> implements Switchable<ScrollPanel> {
	/**
	 * Touch coordinate on the scroll axis at the previous frame. moveByDelta measures each step
	 * from it and then moves it to the current touch.
	 */
	public float anchor;
	public Node maxBound;
	public Node minBound;
	public Task reenableTouches = new Task() {
		@Override
		public void execute() {
			ScrollPanel.this.setChildrenTouchable(true);
		}

		@Override
		public Runnable asRunnable() {
			return RunnableFactory.toRunnable(this);
		}
	};
	/**
	 * Movement of the last frame, which endDrag reuses as the fling velocity.
	 */
	public float lastDelta;
	public boolean scrolling;
	/**
	 * dragging is set by a touch down inside the area; scrolling is set only once the 10-unit
	 * threshold is passed. Release and disable clear both.
	 */
	public boolean dragging;
	public Countdown reenableTimer;
	public float margin;
	/**
	 * Ends of the visible window on the scroll axis. scrollTo centres items between them, and the
	 * bounds are measured against them.
	 */
	public float startOffset;
	public float endOffset;
	public Vector2 padding = Vector2.ZERO;
	public Orientation orientation;
	/**
	 * snapIn switches children active or inactive; snapOut only changes their visibility. With
	 * neither set, update skips the visibility pass.
	 */
	public boolean snapIn = false;
	public boolean snapOut = false;
	/**
	 * Touches are ignored until enable() runs. setup calls it only when its model is already
	 * shown.
	 */
	public boolean enabled = false;

	public static enum Orientation {
		vertical,
		horizontal;

		static {
			NativeLoader.load();
		}
	}

	@Override 
	public void update() {
		if (this.enabled) {
			if (TimeUtils.isTouchDown()) {
				Vector2 relative = getTouchArea().getTouchPosition();
				// A press counts anywhere when the area is unbounded. Otherwise it must land
				// within half the area's width and height of the centre. Zeroing the velocity
				// stops a running fling under the finger.
				if ((!getTouchArea().isBounded() || (getTouchArea().isBounded() && Math.abs(relative.x) < getTouchArea().getWidth() / 2.0f && Math.abs(relative.y) < getTouchArea().getHeight() / 2.0f)) && !this.dragging) {
					this.dragging = true;
					recordStart();
					getBody().setVelocity(Vector2.ZERO.copy());
				}
			}
			// Until checkDragStart turns the drag into a scroll, the content does not move and the
			// children stay touchable.
			if (TimeUtils.isTouching() && this.dragging) {
				if (!this.scrolling) {
					checkDragStart();
				}
				if (this.scrolling) {
					moveByDelta();
				}
			} else if (this.dragging) {
				this.dragging = false;
				if (this.scrolling) {
					this.scrolling = false;
					endDrag();
				}
			}
		}
		TimeUtils.putDebugValue("isTouching", TimeUtils.isTouching());
		// This runs even while disabled, so content left past a bound still springs back.
		clampBounds();
		if (this.snapIn || this.snapOut) {
			updateItemVisibility();
		}
	}

	public void scrollTo(Node item, float offset) {
		switch (this.orientation) {
			case vertical:
				// Moves the content so the item sits midway between the start and end offsets,
				// shifted by offset. Vertical padding is added, but horizontal padding is
				// subtracted.
				setY(((-item.getPositionIn(owner).y) - ((this.startOffset + this.endOffset) / 2.0f)) + offset + this.padding.y);
				break;
			default:
				setX(((-item.getPositionIn(owner).x) - ((this.startOffset + this.endOffset) / 2.0f)) + offset + (-this.padding.x));
				break;
		}
		// Bounds clamp the target at once and allow no overscroll. For example, a min bound at 300
		// and endOffset 200 give minOffset -500, so a position of -400 moves by -100.
		if (hasMinBound()) {
			float minOffset = (-getMinBound()) - this.endOffset;
			if (getRelativePosition() > minOffset) {
				moveBy(minOffset - getRelativePosition());
			}
		}
		if (hasMaxBound()) {
			float maxOffset = (-getMaxBound()) - this.startOffset;
			if (getRelativePosition() < maxOffset) {
				moveBy(maxOffset - getRelativePosition());
			}
		}
	}

	// Children inside the visible range (widened by the margin) are switched on, the rest off
	public final void updateItemVisibility() {
		for (int i = 0; i < getChildCount(); i++) {
			// Each child's position is taken into the touch area's space, the space the offsets
			// are in.
			Vector2 pos = toLocal(getChild(i).getPosition(), getTouchArea());
			float axis = this.orientation == Orientation.vertical ? pos.y : pos.x;
			// The window scales with the content's scale. For example, start -200, end 200, margin
			// 10 and scale 2 give -420..420. snapIn takes precedence over snapOut.
			if (axis >= (this.startOffset - this.margin) * getAxisScale() && axis <= (this.endOffset + this.margin) * getAxisScale()) {
				if (this.snapIn) {
					if (!getChild(i).isVisible()) {
						getChild(i).setActive(true);
					}
				} else if (this.snapOut && !getChild(i).isVisible()) {
					getChild(i).setVisible(true);
				}
			} else if (this.snapIn) {
				if (getChild(i).isVisible()) {
					getChild(i).setActive(false);
				}
			} else if (this.snapOut && getChild(i).isVisible()) {
				getChild(i).setVisible(false);
			}
		}
	}

	public ScrollPanel setupVertical(BaseScreen model, float startOffset, float endOffset, float margin) {
		setup(model, startOffset, endOffset, margin, Orientation.vertical);
		return this;
	}

	/**
	 * With a null model the panel is not registered for input and stays disabled until enable() is
	 * called.
	 */
	public final void setup(BaseScreen model, float startOffset, float endOffset, float margin, Orientation direction) {
		if (model != null) {
			model.addInputPart(this);
			if (model.shown) {
				enable();
			}
		}
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.margin = margin;
		this.orientation = direction;
		// The timer is created paused and kept after it fires. beginDrag can then pause it, and
		// endDrag or disable can restart it for each scroll.
		this.reenableTimer = schedule(this.reenableTouches, 0.1f).useGlobalTimeScale().notDestroyOnComplete().pause();
	}

	/**
	 * Keeps 90% of the velocity on the scroll axis; 20 becomes 18, then 16.2.
	 */
	public final void decelerate() {
		switch (this.orientation) {
			case horizontal:
				getBody().velocity.x *= 0.9f;
				break;
			case vertical:
				getBody().velocity.y *= 0.9f;
				break;
		}
	}

	@Override
	public ScrollPanel disable() {
		if (this.scrolling) {
			// A drag cut short made the children untouchable: start their re-enable as endDrag does.
			this.reenableTimer.resetAndStart();
		}
		this.scrolling = false;
		this.dragging = false;
		this.enabled = false;
		return this;
	}

	@Override
	public ScrollPanel enable() {
		this.enabled = true;
		return this;
	}

	/**
	 * Moves by the pointer's change since the previous frame, not since the press. For example,
	 * anchor 100 and touch 112 move the content 12 and set the anchor to 112.
	 */
	public final void moveByDelta() {
		if (this.orientation == Orientation.vertical) {
			this.lastDelta = getTouchY() - this.anchor;
			moveY(this.lastDelta);
			this.anchor = getTouchY();
			return;
		}
		this.lastDelta = getTouchX() - this.anchor;
		moveX(this.lastDelta);
		this.anchor = getTouchX();
	}

	/**
	 * A null orientation, as before setup, makes the switch throw NullPointerException.
	 */
	public final float getAxisPosition(Node item) {
		switch (this.orientation) {
			case horizontal:
				return item.getPositionIn(owner).x;
			case vertical:
				return item.getPositionIn(owner).y;
			default:
				throw new RuntimeException("error");
		}
	}

	/**
	 * With both bounds present this returns the larger position, even if the two nodes were set
	 * the other way round. getMinBound returns the smaller.
	 */
	public final float getMaxBound() {
		if (hasMinBound()) {
			if (getAxisPosition(this.minBound) > getAxisPosition(this.maxBound)) {
				return getAxisPosition(this.minBound);
			}
			return getAxisPosition(this.maxBound);
		}
		return getAxisPosition(this.maxBound);
	}

	/**
	 * Position in the content's own units: divided by its scale (1 where none was set).
	 */
	public final float getRelativePosition() {
		switch (this.orientation) {
			case horizontal:
				return getX() / getScaleX();
			case vertical:
				return getY() / getScaleY();
			default:
				throw new RuntimeException("error");
		}
	}

	public final float getMinBound() {
		if (hasMaxBound()) {
			if (getAxisPosition(this.minBound) > getAxisPosition(this.maxBound)) {
				return getAxisPosition(this.maxBound);
			}
			return getAxisPosition(this.minBound);
		}
		return getAxisPosition(this.minBound);
	}

	public final float getAxisScale() {
		switch (this.orientation) {
			case horizontal:
				return getScaleX();
			case vertical:
				return getScaleY();
			default:
				throw new RuntimeException("error");
		}
	}

	// Pulls the content back past a bound, never letting it overshoot by more than the overscroll limit
	public final void clampBounds() {
		// The range term is multiplied by zero, so overscroll is 30 whatever the offsets.
		float range = Math.abs(this.endOffset - this.startOffset);
		float overscroll = (30.0f + (0.0f * range)) - 0.0f;
		if (hasMinBound()) {
			float minOffset = (-getMinBound()) - this.endOffset;
			if (getRelativePosition() > minOffset) {
				if (!this.scrolling) {
					// Outside a scroll the content eases back a fifth of the gap each frame: 20
					// past the bound moves back 4, then 3.2. If it is still more than 30 past
					// after that step, it snaps to 30 past and the velocity is cleared.
					moveBy((minOffset - getRelativePosition()) * 0.2f);
					if (getRelativePosition() > minOffset + overscroll) {
						moveBy(((minOffset + overscroll) - getRelativePosition()) * 1.0f);
						resetVelocity();
					}
					// Velocity is zeroed while the content is past the bound, so a fling cannot
					// carry it further out.
					if (getRelativePosition() > minOffset) {
						resetVelocity();
					} else {
						decelerate();
					}
				} else if (getRelativePosition() > minOffset + overscroll) {
					moveBy(((minOffset + overscroll) - getRelativePosition()) * 1.0f);
					resetVelocity();
				}
			}
		}
		// The max side mirrors the min side with the signs reversed: maxOffset is the smallest
		// relative position allowed.
		if (hasMaxBound()) {
			float maxOffset = (-getMaxBound()) - this.startOffset;
			if (getRelativePosition() < maxOffset) {
				if (!this.scrolling) {
					moveBy((maxOffset - getRelativePosition()) * 0.2f);
					if (getRelativePosition() < maxOffset - overscroll) {
						moveBy(((maxOffset - overscroll) - getRelativePosition()) * 1.0f);
						resetVelocity();
					}
					if (getRelativePosition() < maxOffset) {
						resetVelocity();
					} else {
						decelerate();
					}
				} else if (getRelativePosition() < maxOffset - overscroll) {
					moveBy(((maxOffset - overscroll) - getRelativePosition()) * 1.0f);
					resetVelocity();
				}
			}
		}
	}

	/**
	 * Hands off to the body's stop(), while resetVelocity zeroes only the scroll-axis component.
	 */
	public ScrollPanel stopMotion() {
		getBody().stop();
		return this;
	}

	public final void resetVelocity() {
		switch (this.orientation) {
			case horizontal:
				getBody().velocity.x = 0.0f;
				break;
			case vertical:
				getBody().velocity.y = 0.0f;
				break;
		}
	}

	public final void checkDragStart() {
		float position;
		switch (this.orientation) {
			case horizontal:
				position = getTouchX();
				break;
			default:
				position = getTouchY();
				break;
		}
		// The 10-unit threshold keeps taps and small jitters from scrolling.
		if (Math.abs(position - this.anchor) > 10.0f) {
			beginDrag();
		}
	}

	/**
	 * Re-anchoring at the current touch keeps the first moveByDelta from jumping by the threshold
	 * distance. Pausing the timer stops a re-enable left from an earlier fling from making the
	 * children touchable mid-scroll.
	 */
	public final void beginDrag() {
		this.scrolling = true;
		switch (this.orientation) {
			case horizontal:
				this.anchor = getTouchX();
				break;
			default:
				this.anchor = getTouchY();
				break;
		}
		setChildrenTouchable(false);
		this.reenableTimer.pause();
	}

	public final float getTouchX() {
		return getTouchArea().getTouchPosition().x;
	}

	public final float getTouchY() {
		return getTouchArea().getTouchPosition().y;
	}

	public final void recordStart() {
		switch (this.orientation) {
			case horizontal:
				this.anchor = getTouchX();
				return;
			default:
				this.anchor = getTouchY();
				return;
		}
	}

	/**
	 * Only the scroll-axis velocity is set; a last step of 15 starts the fling at 15.
	 */
	public final void endDrag() {
		if (this.orientation == Orientation.vertical) {
			getBody().velocity.y = this.lastDelta;
		} else {
			getBody().velocity.x = this.lastDelta;
		}
		this.reenableTimer.resetAndStart();
	}

	public final void moveBy(float delta) {
		switch (this.orientation) {
			case horizontal:
				moveX(delta);
				return;
			case vertical:
				moveY(delta);
				return;
			default:
				return;
		}
	}

	/**
	 * The velocity body that carries the fling: the mover of the content's node.
	 */
	public DecayingMover getBody() {
		return owner.getRigidbody();
	}

	/**
	 * The node holding the scrolled content: it stays put while the content moves.
	 */
	public TouchArea getTouchArea() {
		// A new TouchArea wraps the parent on each call, so update builds several per frame.
		return new TouchArea(owner.getParentNode());
	}

	/**
	 * A position in the content's space, seen from the touch area.
	 */
	public Vector2 toLocal(Vector2 position, TouchArea area) {
		com.badlogic.gdx.math.Vector2 local = owner.getValue().localToActorCoordinates(area.node.getValue(),
				new com.badlogic.gdx.math.Vector2(position.x, position.y));
		return new Vector2(local.x, local.y);
	}

	public ScrollPanel setMaxBound(Node item) {
		this.maxBound = item;
		return this;
	}

	public ScrollPanel setMinBound(Node item) {
		this.minBound = item;
		return this;
	}

	/**
	 * A bound counts only while its node reports isPending(); otherwise scrollTo and clampBounds
	 * ignore it.
	 */
	public boolean hasMaxBound() {
		return this.maxBound != null && this.maxBound.isPending();
	}

	public boolean hasMinBound() {
		return this.minBound != null && this.minBound.isPending();
	}

	@Override
	public void playIntro() {
		actions().pulse(2.0f);
	}

	static {
		NativeLoader.load();
	}
}
