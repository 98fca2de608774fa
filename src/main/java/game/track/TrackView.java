package game.track;

import animation.AnimationState;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.countdown.SequenceCountdown;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.ui.ScrollPanel;
import app.ui.graphic.ImageNode;
import app.component.Component;
import easing.Easing;
import game.GameConstants;
import game.GameGlobals;
import game.TimeUtils;
import loader.NativeLoader;
import util.RandomUtils;
import math.Vector2;
import app.scene.Node;
import app.ui.graphic.TextNode;

/**
 * Scrolling track that keeps two live segments. topSegment sits directly above bottomSegment at
 * the larger y, and items carry global indices across segments.
 */
public class TrackView extends Component<TrackView> {
	public int currentIndex;
	public Node root;
	public BaseScreen screen;
	public FluentList<SegmentSpec> specs;
	public String startName;
	public String cloudName;
	public String upperCloudName;
	public String driftingCloudName;
	public String glowName;
	public String iconName;
	public String currentButtonName;
	public String doneButtonName;
	public String lockedName;
	public ScrollPanel scroller;
	public ImageNode cloudFillNode;
	public ImageNode upperCloudNode;
	public ImageNode cloudNode;
	public Segment topSegment;
	public Segment bottomSegment;

	// Builds the next segment on either side once the current one scrolls past the view centre.
	@Override
	public void onUpdate() {
		// The segments roll only while the visibility checks hold, so building stops past the
		// visible range and below index 0.
		if (this.topSegment.node.owner.getPositionIn(owner).y < TimeUtils.centerY() && this.hasRoomAbove(this.topSegment)) {
			this.advanceUp();
		}

		if (this.bottomSegment.node.owner.getPositionIn(owner).y > TimeUtils.centerY() && this.hasRoomBelow(this.bottomSegment)) {
			this.advanceDown();
		}

	}

	/**
	 * The current index gets the highlighted, pulsing label. Later indices get only the locked
	 * sprite, and earlier ones get a plain numbered label. Labels show index + 1, so index 0 reads
	 * "1".
	 */
	public final Node buildItemNode(int index, ImageNode parentNode) {
		int current = this.currentIndex;
		if(index == current) {
			Node n = parentNode.owner.createChild("object");
			n.addSprite(this.glowName).setColorAlpha(0.7F).clearPriority();

			ImageNode glow = n.addSprite(this.glowName).toBack();
			((SequenceCountdown) glow.buildScaleSequence(0.5f, 1.0f, 1.2f).setAllDurations(0.8f)).repeat();
			glow.owner.createAlphaSequence(0.0f, 0.8f, 0.0f).setAllDurations(0.8f);
			n.addImage(this.iconName).setColorAlpha(0.7f);

			TextNode titleNode = n.addButton(this.currentButtonName, GameConfig.levelListModule.levelAction.toTask(index), this.screen).owner
					.addLabelText("" + (index + 1), GameConfig.orangeNumFont).setFontScale(0.6F);
			AnimationState animation = titleNode.getOrAddComponent(AnimationState.class);
			animation.setClip(GameConstants.curves.zoomBounce).setWeight(1.2f).useGlobalTimeScale().restart();

			return n;
		}
		if(index > current) {
			return parentNode.owner.addSprite(this.lockedName).owner;
		}
		Node n = parentNode.owner.createChild("object");
		n.addButton(this.doneButtonName, GameConfig.levelListModule.levelAction.toTask(index), this.screen).owner
				.addLabelText("" + (index + 1), GameConfig.blueNumFont).setFontScale(0.6F);
		return n;
	}

	/**
	 * bottomSegment must be reassigned before createSegment reads its specAbove and endIndex.
	 * The new top segment then starts right after the old top one, so the indices leave no gap.
	 */
	public final void advanceUp() {
		this.bottomSegment.node.update();
		this.bottomSegment = this.topSegment;
		this.topSegment = this.createSegment(this.bottomSegment.specAbove(), this.root, this.bottomSegment.endIndex());
		this.placeAbove(this.topSegment, this.bottomSegment);
		this.updateScrollBounds();
		this.updateClouds();
	}

	/**
	 * The new bottom segment ends where the old bottom one starts. If the old one starts at 10 and
	 * specBelow has 4 positions, the new one covers 6 to 9.
	 */
	public final void advanceDown() {
		this.topSegment.node.update();
		this.topSegment = this.bottomSegment;
		this.bottomSegment = this.createSegment(this.topSegment.specBelow(), this.root, this.topSegment.belowStartIndex());
		this.placeBelow(this.topSegment, this.bottomSegment);
		this.updateScrollBounds();
		this.updateClouds();
	}

	/**
	 * Position i of the spec becomes the item with global index startIndex + i. The items list
	 * follows the positions order, and itemAt depends on that. The height along y is spec.height.
	 */
	public final Segment createSegment(SegmentSpec spec, Node root, int startIndex) {
		Segment segment = new Segment();
		segment.node = root.addSprite(spec.name).alignByFactor(0.5f);
		segment.height = spec.height;
		segment.spec = spec;
		segment.startIndex = startIndex;
		segment.items = new FluentList<>();

		for (IndexedValue<Vector2> position : spec.positions.enumerate()) {
			Node itemNode = this.buildItemNode(position.index + startIndex, segment.node).setLocation(position.value);
			AnimationState animation = itemNode.addComponent(AnimationState.class);
			// A random delay of 0 to 0.3 staggers the appear animation across items.
			animation.setClip(GameConstants.curves.zoomIn).useGlobalTimeScale().setDelay(RandomUtils.between(0.0f, 0.3f)).restart();
			segment.items.add(itemNode);
		}

		// Only the segment that holds index 0 gets the first-item sprite.
		if (startIndex == 0) {
			segment.node.addImage(this.startName).resetBounds().placeAt(0.0f, -segment.height / 2.0f).alignTop();
		}

		// Decorative clouds drifting across the segment from a random side.
		for (int i : TimeUtils.range(3)) {
			boolean fromRight = RandomUtils.chance(0.5f);
			// Each cloud starts at x = ±750 and moves 1500 toward the other side, so it ends at
			// ∓750.
			Vector2 start = new Vector2((fromRight ? 1 : -1) * 750, (RandomUtils.between(0.1f, 0.9F) - 0.5f) * segment.height);
			Vector2 end = start.add(Vector2.ofX((fromRight ? -1 : 1) * 1500));
			float duration = RandomUtils.between(30, 60);
			segment.node.addImage(this.driftingCloudName).setColorAlpha(RandomUtils.between(0.4F, 0.8F))
					.setImageScale(0.7f).setPosition(start).buildMoveTo(end, duration)
					.setEasing(Easing.linear).repeat().setTime(duration * (1f - RandomUtils.nextFloat()));
		}

		return segment;
	}

	/**
	 * Returns null for any index outside both live segments, so callers check for null.
	 */
	public final Node itemAt(int index) {
		if (index < this.topSegment.startIndex + this.topSegment.spec.positions.size() && index >= this.topSegment.startIndex) {
			return this.topSegment.items.get(index - this.topSegment.startIndex);
		} else {
			return index < this.bottomSegment.startIndex + this.bottomSegment.spec.positions.size() && index >= this.bottomSegment.startIndex
					? this.bottomSegment.items.get(index - this.bottomSegment.startIndex)
					: null;
		}
	}

	public TrackView configure(BaseScreen screen, FluentList<SegmentSpec> specs, String startName, String cloudName, String upperCloudName,
							   String driftingCloudName, String glowName, String iconName, String currentButtonName, String doneButtonName, String lockedName
	) {
		this.screen = screen;
		this.specs = specs;
		this.startName = startName;
		this.cloudName = cloudName;
		this.upperCloudName = upperCloudName;
		this.driftingCloudName = driftingCloudName;
		this.glowName = glowName;
		this.iconName = iconName;
		this.currentButtonName = currentButtonName;
		this.doneButtonName = doneButtonName;
		this.lockedName = lockedName;
		return this;
	}

	/**
	 * configure must run first, because this reads specs and the sprite names. The segment holding
	 * currentLevel goes at the bottom, and the spec after it is stacked on top.
	 */
	public void setup(int currentLevel, int currentIndex) {
		this.currentIndex = currentIndex;
		this.root = this.ensureRoot(this.root);
		this.cloudFillNode = this.root.addSprite(GameGlobals.pixelSprite).fitFrame().setHeight(3000.0F).setActive(false);
		this.cloudNode = this.root.addSprite(this.cloudName).fitFrame().setActive(false);
		this.upperCloudNode = this.root.addSprite(this.upperCloudName).fitFrame().setActive(false);
		Placement placement = this.locate(currentLevel);
		this.bottomSegment = this.createSegment(placement.spec, this.root, placement.offset);
		this.topSegment = this.createSegment(this.specs.nextAfter(placement.spec), this.root,
				placement.offset + placement.spec.positions.size());
		this.placeAbove(this.topSegment, this.bottomSegment);
		this.scroller = this.root.addComponent(ScrollPanel.class)
				.setupVertical(this.screen, GameGlobals.bottomBound + 120.0F,
						GameGlobals.topBound - TimeUtils.topInset() - 120.0F, 0.0F)
				.stopMotion();
		this.updateScrollBounds();
		this.updateClouds();
		this.scroller.scrollTo(this.itemAt(currentLevel), -TimeUtils.topInset());
	}

	/**
	 * The node the map is built on: a new child of owner, the map of an earlier setup (root) being
	 * disposed first, so the map opened again holds one set of segments.
	 */
	public final Node ensureRoot(Node root) {
		return owner.createChildReplacing(root);
	}

	/**
	 * Walks the specs from the first, adding up their effect counts until currentLevel falls
	 * inside one. With sizes 4 and 6, level 5 gives the second spec at offset 4.
	 */
	public Placement locate(int currentLevel) {
		int offset = 0;
		for (SegmentSpec spec = this.specs.get(0); ; spec = this.specs.nextAfter(spec)) {
			int nextOffset = offset + spec.positions.size();
			if (currentLevel < nextOffset) {
				Placement placement = new Placement();
				placement.offset = offset;
				placement.spec = spec;
				return placement;
			}

			offset = nextOffset;
		}
	}

	public final void updateScrollBounds() {
		// The scroll range reaches visibleCount items past the current one. The min bound is set
		// only while index 0 is loaded.
		Node bottom = this.itemAt(this.currentIndex + this.visibleCount());
		if (bottom != null) {
			this.scroller.setMaxBound(bottom);
		}

		bottom = this.itemAt(0);
		if (bottom != null) {
			this.scroller.setMinBound(bottom);
		}

	}

	public final void updateClouds() {
		// Stacks cloudNode, upperCloudNode and cloudFillNode, each raised by half the raw height of
		// the one before. They stay hidden until the anchor item exists.
		Node anchor = this.itemAt(this.currentIndex + this.visibleCount());
		if (anchor != null) {
			((ImageNode) this.cloudNode.setY(anchor.getPositionIn(this.root).y).setActive(true)).setTopPriority();
			((ImageNode) this.upperCloudNode.setY(this.cloudNode.getY() + this.cloudNode.getImageHeight() / 2.0F).alignBottom().setActive(true)).setTopPriority();
			((ImageNode) this.cloudFillNode.setY(this.upperCloudNode.getY() + this.upperCloudNode.getImageHeight() / 2.0F).alignBottom().setActive(true)).setTopPriority();
		}
	}

	public static FluentList getSpecs(TrackView track) {
		return track.specs;
	}

	public final boolean hasRoomAbove(Segment segment) {
		return segment.startIndex < this.currentIndex + this.visibleCount();
	}

	public final boolean hasRoomBelow(Segment segment) {
		return segment.belowStartIndex() >= 0;
	}

	public final int visibleCount() {
		return 5;
	}

	/**
	 * Places the segments edge to edge. With the bottom one at y 0 and height 800, and a top height
	 * of 600, the top one goes to y 700.
	 */
	public final void placeAbove(Segment segment, Segment below) {
		segment.node.owner.getValue().setY(below.node.owner.getValue().getY() + below.height / 2.0F + segment.height / 2.0F);
	}

	public final void placeBelow(Segment above, Segment segment) {
		segment.node.owner.getValue().setY(above.node.owner.getValue().getY() - above.height / 2.0F - segment.height / 2.0F);
	}

	static {
		NativeLoader.init();
	}

	public static class SegmentSpec {
		public String name;
		public float height;
		public FluentList<Vector2> positions;

		static {
			NativeLoader.init();
		}

		public SegmentSpec(String name, float height, FluentList<Vector2> positions) {
			this.name = name;
			this.height = height;
			this.positions = positions;
		}
	}

	public static class Placement {
		public int offset;
		public SegmentSpec spec;

		static {
			NativeLoader.init();
		}
	}

	public class Segment {
		public ImageNode node;
		public float height;
		public SegmentSpec spec;
		public int startIndex;
		public FluentList<Node> items;

		/**
		 * Returns the spec after this one in specs. advanceUp uses it for the segment built
		 * above.
		 */
		public SegmentSpec specAbove() {
			return (SegmentSpec) getSpecs(TrackView.this).nextAfter(this.spec);
		}

		public SegmentSpec specBelow() {
			return (SegmentSpec) getSpecs(TrackView.this).previousOf(this.spec);
		}

		public int endIndex() {
			return this.startIndex + this.spec.positions.size();
		}

		/**
		 * The start index of the segment that specBelow would fill below this one. A negative value
		 * means no such segment exists, as hasRoomBelow checks.
		 */
		public int belowStartIndex() {
			return this.startIndex - this.specBelow().positions.size();
		}
	}
}
