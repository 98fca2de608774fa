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
 * Scrolling track that keeps two live segments. leftSegment sits directly above rightSegment at
 * the larger y, and items carry global indices across segments.
 */
public class TrackView extends Component<TrackView> {
	public int currentIndex;
	public Node root;
	public BaseScreen theme;
	public FluentList<SegmentSpec> specs;
	public String firstItemName;
	public String leftNodeName;
	public String middleNodeName;
	public String beamName;
	public String labelName;
	public String iconName;
	public String frameName;
	public String altLabelName;
	public String fallbackName;
	public ScrollPanel scroller;
	public ImageNode rightNode;
	public ImageNode middleNode;
	public ImageNode leftNode;
	public Segment leftSegment;
	public Segment rightSegment;

	// Builds the next segment on either side once the current one scrolls past the view centre.
	@Override
	public void onUpdate() {
		// The segments roll only while the visibility checks hold, so building stops past the
		// visible range and below index 0.
		if (this.leftSegment.node.owner.getPositionIn(owner).y < TimeUtils.centerY() && this.isLeftVisible(this.leftSegment)) {
			this.advanceLeft();
		}

		if (this.rightSegment.node.owner.getPositionIn(owner).y > TimeUtils.centerY() && this.isRightVisible(this.rightSegment)) {
			this.advanceRight();
		}

	}

	/**
	 * The current index gets the highlighted, pulsing label. Later indices get only the fallback
	 * sprite, and earlier ones get a plain numbered label. Labels show index + 1, so index 0 reads
	 * "1".
	 */
	public final Node buildItemNode(int index, ImageNode parentNode) {
		int current = this.currentIndex;
		if(index == current) {
			Node n = parentNode.owner.findChild("object");
			n.addSprite(this.labelName).setColorAlpha(0.7F).clearPriority();

			ImageNode glow = n.addSprite(this.labelName).toBack();
			((SequenceCountdown) glow.buildScaleSequence(0.5f, 1.0f, 1.2f).setAllDurations(0.8f)).repeat();
			glow.owner.createSequenceAction(0.0f, 0.8f, 0.0f).setAllDurations(0.8f);
			n.findSpriteNode(this.iconName).setColorAlpha(0.7f);

			TextNode titleNode = n.addButton(this.frameName, GameConfig.levelListModule.levelSelectListener.toTask(index), this.theme).owner
					.addLabelText("" + (index + 1), GameConfig.orangeNumFont).setLineSpacing(0.6F);
			AnimationState animation = (AnimationState) titleNode.getOrAddComponent(AnimationState.class);
			animation.setClip(GameConstants.curves.zoomBounce).setWeight(1.2f).useGlobalTimeScale().restart();

			return n;
		}
		if(index > current) {
			return parentNode.owner.addSprite(this.fallbackName).owner;
		}
		Node n = parentNode.owner.findChild("object");
		TextNode titleNode = n.addButton(this.altLabelName, GameConfig.levelListModule.levelSelectListener.toTask(index), this.theme).owner
				.addLabelText("" + (index + 1), GameConfig.blueNumFont).setLineSpacing(0.6F);
		return n;
	}

	/**
	 * rightSegment must be reassigned before createSegment reads its previousSpec and endIndex.
	 * The new top segment then starts right after the old top one, so the indices leave no gap.
	 */
	public final void advanceLeft() {
		this.rightSegment.node.update();
		this.rightSegment = this.leftSegment;
		this.leftSegment = this.createSegment(this.rightSegment.previousSpec(), this.root, this.rightSegment.endIndex());
		this.alignLeft(this.leftSegment, this.rightSegment);
		this.scrollToCurrent();
		this.updateHighlight();
	}

	/**
	 * The new bottom segment ends where the old bottom one starts. If the old one starts at 10 and
	 * nextSpec has 4 effects, the new one covers 6 to 9.
	 */
	public final void advanceRight() {
		this.leftSegment.node.update();
		this.leftSegment = this.rightSegment;
		this.rightSegment = this.createSegment(this.leftSegment.nextSpec(), this.root, this.leftSegment.relativeOffset());
		this.alignRight(this.leftSegment, this.rightSegment);
		this.scrollToCurrent();
		this.updateHighlight();
	}

	/**
	 * Effect i of the spec becomes the item with global index startIndex + i. The items list
	 * follows the effects order, and itemAt depends on that. The height along y is spec.weight.
	 */
	public final Segment createSegment(SegmentSpec spec, Node root, int startIndex) {
		Segment segment = new Segment();
		segment.node = root.addSprite(spec.name).alignByFactor(0.5f);
		segment.width = spec.weight;
		segment.spec = spec;
		segment.startIndex = startIndex;
		segment.items = new FluentList<>();

		for (IndexedValue<Vector2> effect : spec.effects.enumerate()) {
			Node itemNode = this.buildItemNode(effect.index + startIndex, segment.node).setLocation((Vector2) effect.value);
			AnimationState animation = itemNode.getComponentOrNull(AnimationState.class);
			// A random delay of 0 to 0.3 staggers the appear animation across items.
			animation.setClip(GameConstants.curves.zoomIn).useGlobalTimeScale().setDelay(RandomUtils.between(0.0f, 0.3f)).restart();
			segment.items.add(itemNode);
		}

		// Only the segment that holds index 0 gets the first-item sprite.
		if (startIndex == 0) {
			segment.node.addImage(this.firstItemName).resetBounds().placeAt(0.0f, -segment.width / 2.0f).alignRight();
		}

		// Decorative beams crossing the segment from a random side.
		for (int i : TimeUtils.range(3)) {
			boolean fromRight = RandomUtils.chance(0.5f);
			// Each beam starts at x = ±750 and moves 1500 toward the other side, so it ends at
			// ∓750.
			Vector2 start = new Vector2((fromRight ? 1 : -1) * 750, (RandomUtils.between(0.1f, 0.9F) - 0.5f) * segment.width);
			Vector2 end = start.add(Vector2.ofX((fromRight ? -1 : 1) * 1500));
			float duration = RandomUtils.between(30, 60);
			segment.node.addImage(this.beamName).setColorAlpha(RandomUtils.between(0.4F, 0.8F))
					.setRotation(0.7f).setPosition(start).buildMoveTo(end, duration)
					.setListener(Easing.linear).repeat().setTime(duration * (1f - RandomUtils.nextFloat()));
		}

		return segment;
	}

	/**
	 * Returns null for any index outside both live segments, so callers check for null.
	 */
	public final Node itemAt(int index) {
		if (index < this.leftSegment.startIndex + this.leftSegment.spec.effects.size() && index >= this.leftSegment.startIndex) {
			return this.leftSegment.items.get(index - this.leftSegment.startIndex);
		} else {
			return index < this.rightSegment.startIndex + this.rightSegment.spec.effects.size() && index >= this.rightSegment.startIndex
					? this.rightSegment.items.get(index - this.rightSegment.startIndex)
					: null;
		}
	}

	public TrackView configure(BaseScreen theme, FluentList<SegmentSpec> specs, String firstItemName, String leftNodeName, String middleNodeName,
							   String beamName, String labelName, String iconName, String frameName, String altLabelName, String fallbackName
	) {
		this.theme = theme;
		this.specs = specs;
		this.firstItemName = firstItemName;
		this.leftNodeName = leftNodeName;
		this.middleNodeName = middleNodeName;
		this.beamName = beamName;
		this.labelName = labelName;
		this.iconName = iconName;
		this.frameName = frameName;
		this.altLabelName = altLabelName;
		this.fallbackName = fallbackName;
		return this;
	}

	/**
	 * configure must run first, because this reads specs and the sprite names. The segment holding
	 * currentLevel goes at the bottom, and the spec after it is stacked on top.
	 */
	public void setup(int currentLevel, int currentIndex) {
		this.currentIndex = currentIndex;
		this.root = this.ensureRoot(this.root);
		this.rightNode = this.root.addSprite(GameGlobals.pixelSprite).fitFrame().setHeight(3000.0F).setVisible(false);
		this.leftNode = this.root.addSprite(this.leftNodeName).fitFrame().setVisible(false);
		this.middleNode = this.root.addSprite(this.middleNodeName).fitFrame().setVisible(false);
		Placement placement = this.locate(currentLevel);
		this.rightSegment = this.createSegment(placement.spec, this.root, placement.offset);
		this.leftSegment = this.createSegment(this.specs.nextAfter(placement.spec), this.root,
				placement.offset + placement.spec.effects.size());
		this.alignLeft(this.leftSegment, this.rightSegment);
		this.scroller = this.root.getComponentOrNull(ScrollPanel.class)
				.setupVertical(this.theme, GameGlobals.bottomBound + 120.0F,
						GameGlobals.topBound - TimeUtils.topInset() - 120.0F, 0.0F)
				.stopMotion();
		this.scrollToCurrent();
		this.updateHighlight();
		this.scroller.applyDrag(this.itemAt(currentLevel), -TimeUtils.topInset());
	}

	/**
	 * The node the map is built on: a new child of owner, the map of an earlier setup (root) being
	 * disposed first, so the map opened again holds one set of segments.
	 */
	public final Node ensureRoot(Node root) {
		return owner.findChildWithFilter(root);
	}

	/**
	 * Walks the specs from the first, adding up their effect counts until currentLevel falls
	 * inside one. With sizes 4 and 6, level 5 gives the second spec at offset 4.
	 */
	public Placement locate(int currentLevel) {
		int offset = 0;
		for (SegmentSpec spec = this.specs.get(0); ; spec = this.specs.nextAfter(spec)) {
			int nextOffset = offset + spec.effects.size();
			if (currentLevel < nextOffset) {
				Placement placement = new Placement();
				placement.offset = offset;
				placement.spec = spec;
				return placement;
			}

			offset = nextOffset;
		}
	}

	public final void scrollToCurrent() {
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

	public final void updateHighlight() {
		// Stacks leftNode, middleNode and rightNode, each raised by half the raw height of the one
		// before. They stay hidden until the anchor item exists.
		Node anchor = this.itemAt(this.currentIndex + this.visibleCount());
		if (anchor != null) {
			((ImageNode) this.leftNode.setY(anchor.getPositionIn(this.root).y).setVisible(true)).setTopPriority();
			((ImageNode) this.middleNode.setY(this.leftNode.getY() + this.leftNode.getRawHeight() / 2.0F).alignLeft().setVisible(true)).setTopPriority();
			((ImageNode) this.rightNode.setY(this.middleNode.getY() + this.middleNode.getRawHeight() / 2.0F).alignLeft().setVisible(true)).setTopPriority();
		}
	}

	public static FluentList getSpecs(TrackView track) {
		return track.specs;
	}

	public final boolean isLeftVisible(Segment segment) {
		return segment.startIndex < this.currentIndex + this.visibleCount();
	}

	public final boolean isRightVisible(Segment segment) {
		return segment.relativeOffset() >= 0;
	}

	public final int visibleCount() {
		return 5;
	}

	/**
	 * Places the segments edge to edge. With the bottom one at y 0 and width 800, and a top width
	 * of 600, the top one goes to y 700.
	 */
	public final void alignLeft(Segment base, Segment currentRight) {
		base.node.owner.getValue().setY(currentRight.node.owner.getValue().getY() + currentRight.width / 2.0F + base.width / 2.0F);
	}

	public final void alignRight(Segment currentLeft, Segment base) {
		base.node.owner.getValue().setY(currentLeft.node.owner.getValue().getY() - currentLeft.width / 2.0F - base.width / 2.0F);
	}

	static {
		NativeLoader.init();
	}

	public static class SegmentSpec {
		public String name;
		public float weight;
		public FluentList<Vector2> effects;

		static {
			NativeLoader.init();
		}

		public SegmentSpec(String name, float weight, FluentList<Vector2> effects) {
			this.name = name;
			this.weight = weight;
			this.effects = effects;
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
		public float width;
		public SegmentSpec spec;
		public int startIndex;
		public FluentList<Node> items;

		/**
		 * Returns the spec after this one in specs. advanceLeft uses it for the segment built
		 * above.
		 */
		public SegmentSpec previousSpec() {
			return (SegmentSpec) getSpecs(TrackView.this).nextAfter(this.spec);
		}

		public SegmentSpec nextSpec() {
			return (SegmentSpec) getSpecs(TrackView.this).previousOf(this.spec);
		}

		public int endIndex() {
			return this.startIndex + this.spec.effects.size();
		}

		/**
		 * The start index of the segment that nextSpec would fill below this one. A negative value
		 * means no such segment exists, as isRightVisible checks.
		 */
		public int relativeOffset() {
			return this.startIndex - this.nextSpec().effects.size();
		}
	}
}
