/*
 * Level selection screen driven by a LevelStartPresenter, whose stage and back actions are bound
 * to the buttons built here. In the grid layout, showPage rebuilds one button per level into
 * pageButtons and resets to page zero. refreshPage then shows only the current page's slice and
 * updates the arrows and page label. The next and previous tasks step pageIndex by one and call
 * refreshPage again. In the track layout, setLevelInfo and getStageInfo go through track.
 * coinLabel and levelLabel are set by both layouts, so the label-writing code works with either.
 */
package app.levelselect;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.scroll.BaseScreen;
import app.countdown.Countdown;
import app.game.level.LevelStartPresenter;
import app.pairs.Pair;
import app.pairs.PairMap;
import app.scene.Node;
import app.screen.ModularScreen;
import app.motion.Button;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import option.Maybe;
import loader.NativeLoader;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import game.UiStyle;
import game.track.TrackView;
import java.util.Iterator;
import math.Vector2;

/**
 * Stage picker with two layouts. Variants zero and one show a paged grid of level buttons. Variant
 * two shows a scrolling track map built from the stage segments below. buildLayout builds only one
 * of these, and the page and track methods each rely on the fields their own layout sets.
 */
public class StageSelectScreen extends ModularScreen<StageSelectScreen, LevelStartPresenter> {
    /**
     * Parent of the current page's buttons. Each showPage call creates a new one.
     */
    public Node pageGroup;
    /**
     * Zero-based. The arrow tasks change it by one with no bounds check and rely on refreshPage
     * hiding the arrow that would leave the range.
     */
    public int pageIndex;
    /**
     * Ceiling of the level count over the page size, set in showPage.
     */
    public int pageCount;
    public TrackView track;
    /**
     * Keys are track segments and values their artwork. buildLayout hands keys() to the track, and
     * getStageInfo looks values up by segment.
     */
    public PairMap<TrackView.SegmentSpec, StageInfo> stages;
    /**
     * Holds a button for every level in the last list given to showPage, not just the visible
     * page. refreshPage indexes it by absolute level position.
     */
    public FluentList<Button> pageButtons = new FluentList<Button>();
    /**
     * Rows per page. getPageSize multiplies it by the three columns that refreshPage's grid uses.
     */
    public int pageRows = 5;
    public Button nextButton;
    public Button prevButton;
    public TextNode pageLabel;
    public TextNode coinLabel;
    public TextNode levelLabel;
    /**
     * Moves one page forward and redraws. It can only be reached while nextButton is active, which
     * refreshPage limits to pages before the last.
     */
    public Task nextListener = new Task() {
        @Override
        public void execute() {
            StageSelectScreen.this.pageIndex++;
            StageSelectScreen.this.refreshPage();
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };
    /**
     * Moves one page back and redraws. prevButton is active only when pageIndex is above zero.
     */
    public Task prevListener = new Task() {
        @Override
        public void execute() {
            StageSelectScreen.this.pageIndex--;
            StageSelectScreen.this.refreshPage();
        }

        @Override
        public Runnable asRunnable() {
            return RunnableFactory.toRunnable(this);
        }
    };

    static {
        NativeLoader.init();
    }

    /**
     * The array order is the segment order handed to the track in buildLayout. getStageInfo
     * resolves a level back to its artwork through the same pairing, so reordering moves art and
     * track together.
     */
    public StageSelectScreen() {
        // Each map segment is paired with the artwork of the stage it belongs to.
        final Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>(new TrackView.SegmentSpec("scroll0", 1832.0f, new FluentList<>(new Vector2[] {
                new Vector2(44.0f, -765.0f), new Vector2(-30.0f, -614.0f), new Vector2(94.0f, -494.0f),
                new Vector2(57.0f, -366.0f), new Vector2(13.0f, -217.0f), new Vector2(51.0f, -89.0f),
                new Vector2(-8.0f, 39.0f), new Vector2(-8.0f, 190.0f), new Vector2(14.0f, 327.0f),
                new Vector2(-52.0f, 427.0f), new Vector2(-95.0f, 601.0f), new Vector2(14.0f, 691.0f),
                new Vector2(36.0f, 832.0f) })),
                new StageInfo("stageIcon0", "0_", "playBackground0"));
        pairs[1] = new Pair<>(new TrackView.SegmentSpec("scroll1", 2158.0f, new FluentList<>(new Vector2[] {
                new Vector2(-14.0f, -1009.0f), new Vector2(48.0f, -863.0f), new Vector2(8.0f, -712.0f),
                new Vector2(-2.0f, -573.0f), new Vector2(-36.0f, -436.0f), new Vector2(69.0f, -371.0f),
                new Vector2(113.0f, -256.0f), new Vector2(69.0f, -132.0f), new Vector2(51.0f, -1.0f),
                new Vector2(73.0f, 109.0f), new Vector2(19.0f, 225.0f), new Vector2(30.0f, 349.0f),
                new Vector2(19.0f, 495.0f), new Vector2(42.0f, 616.0f), new Vector2(22.0f, 740.0f),
                new Vector2(129.0f, 807.0f), new Vector2(62.0f, 901.0f) })),
                new StageInfo("stageIcon1", "1_", "playBackground1"));
        pairs[2] = new Pair<>(new TrackView.SegmentSpec("scroll2", 1432.0f, new FluentList<>(new Vector2[] {
                new Vector2(0.0f, -640.0f), new Vector2(-25.0f, -510.0f), new Vector2(18.0f, -373.0f),
                new Vector2(19.0f, -212.0f), new Vector2(18.0f, -93.0f), new Vector2(32.0f, 26.0f),
                new Vector2(-12.0f, 137.0f), new Vector2(-12.0f, 253.0f), new Vector2(6.0f, 357.0f),
                new Vector2(-106.0f, 445.0f), new Vector2(-75.0f, 596.0f), new Vector2(78.0f, 612.0f),
                new Vector2(199.0f, 659.0f) })),
                new StageInfo("stageIcon2", "2_", "playBackground2"));
        pairs[3] = new Pair<>(new TrackView.SegmentSpec("scroll3", 2280.0f, new FluentList<>(new Vector2[] {
                new Vector2(107.0f, -1055.0f), new Vector2(46.0f, -933.0f), new Vector2(-31.0f, -797.0f),
                new Vector2(-35.0f, -658.0f), new Vector2(-19.0f, -506.0f), new Vector2(25.0f, -361.0f),
                new Vector2(2.0f, -216.0f), new Vector2(56.0f, -83.0f), new Vector2(-6.0f, 95.0f),
                new Vector2(13.0f, 235.0f), new Vector2(52.0f, 377.0f), new Vector2(-6.0f, 513.0f),
                new Vector2(-19.0f, 658.0f), new Vector2(2.0f, 802.0f), new Vector2(27.0f, 930.0f),
                new Vector2(2.0f, 1072.0f) })),
                new StageInfo("stageIcon3", "3_", "playBackground3"));
        pairs[4] = new Pair<>(new TrackView.SegmentSpec("scroll4", 2280.0f, new FluentList<>(new Vector2[] {
                new Vector2(12.0f, -1046.0f), new Vector2(22.0f, -892.0f), new Vector2(-31.0f, -746.0f),
                new Vector2(89.0f, -680.0f), new Vector2(40.0f, -555.0f), new Vector2(12.0f, -431.0f),
                new Vector2(8.0f, -296.0f), new Vector2(52.0f, -172.0f), new Vector2(-12.0f, -54.0f),
                new Vector2(-107.0f, 68.0f), new Vector2(-74.0f, 218.0f), new Vector2(32.0f, 299.0f),
                new Vector2(2.0f, 423.0f), new Vector2(-15.0f, 544.0f), new Vector2(-15.0f, 683.0f),
                new Vector2(-6.0f, 823.0f), new Vector2(-4.0f, 949.0f), new Vector2(-6.0f, 1076.0f) })),
                new StageInfo("stageIcon4", "4_", "playBackground4"));
        // buildLayout reads this map's keys as the track's segment list, so the map is needed
        // before the layout is built.
        this.stages = new PairMap<>(pairs);
    }

    /**
     * Builds a half-scale yellow button labelled with the localized level text for index and a
     * "count/60" line, whose offsets depend on variant zero (75 or 60, -35 or -40). The Button is
     * returned so the caller can tint and position it. A null listener and owner give a button
     * with no action.
     */
    public static Button createLevelButton(final Node parent, final Task listener, final BaseScreen owner, final int index, final int count) {
        final Button button = parent.addButton("button_rect_yellow", listener, owner);
        button.owner.setScale(0.5f);
        button.owner.addLocalizedText(GameRuntime.localizedStrings.levelLabel.toLocalized(index)).setY(GameConfig.pickIfVariantZero(75, 60).intValue()).setFontScale(1.1f).setColor(GameConfig.warmColor);
        button.owner.addText(count + "/60").setPosition(50.0f, GameConfig.pickIfVariantZero(-35, -40).intValue()).setFontScale(1.1f).setColor(GameConfig.darkColor);
        return button;
    }

    @Override
    public Countdown showAnimation() {
        return buildShowAnimation();
    }

    public Countdown buildShowAnimation() {
        // Variants zero and one reset alpha and put the root a design width to the right, so a
        // screen left faded still slides in fully. Other variants use the base animation.
        if (GameConfig.isVariantOne() || GameConfig.isVariantZero()) {
            this.setAlpha(1.0f);
            this.setRootX(GameGlobals.designWidth);
            return this.animateTo(Vector2.ZERO, BaseScreen.transitionDuration).setEasing(Easing.sineInOut);
        }
        return super.showAnimation();
    }

    /**
     * level is zero-based: 0 is shown as "Level 1" and is also the track end. This needs
     * track, which is set only by buildLayout under variant two.
     */
    public void setLevelInfo(final int level, final int coins) {
        this.levelLabel.setText(GameRuntime.localizedStrings.level + " " + (level + 1));
        this.coinLabel.setText(UiStyle.numberFormat.formatLong(coins));
        this.track.setup(level, level);
    }

    /**
     * list has one entry per level. A present value is the count shown on an unlocked button, and
     * an empty entry marks a locked level. Needs the labels from the variant zero or one layout.
     */
    public void showPage(final FluentList<Maybe<Integer>> list, final int coins) {
        // The old group is disposed only when isPending reports true, but a new group is created
        // on every call either way.
        if (this.pageGroup != null && this.pageGroup.isPending()) {
            this.pageGroup.dispose();
        }
        // Scaled by zoomBase and lowered by half the screen offset, then raised by 50 design units
        // times zoomBase.
        this.pageGroup = this.root.createChild("parent2").setScale(GameRuntime.zoomBase).setY(-TimeUtils.screenOffset() / 2.0f + GameRuntime.zoomBase * 50.0f);
        // Clearing lets button positions restart at zero, so they line up with the enumerate
        // indices of the new list.
        this.pageButtons.clear();
        for (final IndexedValue<Maybe<Integer>> indexedValue : list.enumerate()) {
            final boolean unlocked = indexedValue.value.present;
            // The zero-based list index is both the stage action's argument and the label index.
            // Locked entries get no task and no owner, and show a count of 0.
            final Button button = createLevelButton(this.pageGroup, unlocked ? this.module.stageAction.toTask(Integer.valueOf(indexedValue.index)) : null, unlocked ? this : null, indexedValue.index, unlocked ? indexedValue.value.value : 0);
            if (!indexedValue.value.present) {
                // Locked buttons get the locked tint at half alpha on their yellow image.
                button.imageNamed("button_rect_yellow").setColor(UiStyle.lockedColor).setColorAlpha(0.5f);
            }
            this.pageButtons.add(button);
        }
        // Starts again on the first page because the old index may exceed the new page count. For
        // 20 levels at 15 per page, pageCount is (20 + 14) / 15 = 2; 15 levels make 1.
        this.pageIndex = 0;
        this.pageCount = (list.size() + this.getPageSize() - 1) / this.getPageSize();
        this.refreshPage();
        // This label comes from the config's section and completed count, each shown plus one, not
        // from list. Section 1 with 1 completed reads "Level 2-2".
        this.levelLabel.setText(GameRuntime.localizedStrings.level + " " + (GameConfig.getCurrentSection() + 1) + "-" + (GameConfig.getLevelsCompleted() + 1));
        this.coinLabel.setText(UiStyle.numberFormat.formatLong(coins));
    }

    /**
     * Needs nextButton, prevButton and pageLabel, which only the variant zero and one layout
     * creates. Every button is hidden first, so a page change leaves none of the previous page
     * visible.
     */
    public final void refreshPage() {
        final Iterator<Button> iterator = this.pageButtons.iterator();
        while (iterator.hasNext()) {
            iterator.next().setActive(false);
        }
        // The range is inclusive of sectionEnd and stops at the list size, so a short last page
        // works. The grid cell is relative to the page start, so each page starts laying out from
        // the same first cell.
        for (int i = TimeUtils.sectionStart(this.pageIndex, this.getPageSize()); i < this.pageButtons.size() && i <= TimeUtils.sectionEnd(this.pageIndex, this.getPageSize()); ++i) {
            // With a page size of 15, page 1 covers indices 15 to 29. Index 15 maps to grid cell
            // 0, 200 units apart across three columns and -150 per row down.
            this.pageButtons.get(i).owner.setLocation(TimeUtils.gridPosition(i - TimeUtils.sectionStart(this.pageIndex, this.getPageSize()), 200.0f, -150.0f, 3, this.getPageSize())).setActive(true);
        }
        // With pageCount 2, page 0 shows only next and page 1 shows only prev. With pageCount 1
        // both are hidden. An empty list gives pageCount 0, both arrows hidden, and a label of
        // "1/0".
        this.nextButton.setActive(this.pageIndex < this.pageCount - 1);
        this.prevButton.setActive(this.pageIndex > 0);
        this.pageLabel.setText(this.pageIndex + 1 + "/" + this.pageCount);
    }

    @Override
    public void buildLayout() {
        // Grid layout: back button, coin and level labels, page arrows and page label. The page
        // group itself is created later by showPage.
        if (GameConfig.isVariantZero() || GameConfig.isVariantOne()) {
            this.root.addButton(GameConfig.pickIfVariantZero("button_miniSquare_organe", "button_circle_yellow"), this.module.backAction, this).owner.setPositionFromLeftBottom(80.0f * GameRuntime.zoomBase, 80.0f * GameRuntime.zoomBase).setScale(GameRuntime.zoomBase).addSprite("icon_face_back").setY(GameConfig.pickIfVariantZero(10, 15).intValue()).setImageScale(GameConfig.pickIfVariantZero(0.7f, 0.5f).floatValue());
            // coinLabel is the text node inside the coin sprite, so setText changes only the
            // number. The sprite scale is 1.0 or 0.8 times zoomBase depending on
            // pickIfNotVariantTwo.
            this.coinLabel = this.root.addSprite("info_coin").owner.setPosition(-180.0f, 100.0f * GameRuntime.zoomBase + TimeUtils.screenOffset()).setScale(GameConfig.pickIfNotVariantTwo(1.0f, 0.8f).floatValue() * GameRuntime.zoomBase).addTextWithValue("0").setColor(GameConfig.warmColor).setFontScale(0.7f).setX(20.0f);
            this.levelLabel = this.root.addSprite("info_blank").owner.setPosition(150.0f, 100.0f * GameRuntime.zoomBase + TimeUtils.screenOffset()).setScale(GameRuntime.zoomBase).addTextWithValue("Level 2-2").setColor(GameConfig.warmColor).setFontScale(0.7f);
            this.prevButton = this.addButton("button_miniSquare_organe", this.prevListener, this);
            this.prevButton.owner.setPosition(-150.0f * GameRuntime.zoomBase, -370.0f * GameRuntime.zoomBase - TimeUtils.screenOffset() / 2.0f).setScale(0.5f).addTextWithValue("<").setColor(GameConfig.darkColor);
            this.nextButton = this.addButton("button_miniSquare_organe", this.nextListener, this);
            this.nextButton.owner.setPosition(150.0f * GameRuntime.zoomBase, -370.0f * GameRuntime.zoomBase - TimeUtils.screenOffset() / 2.0f).setScale(0.5f).addTextWithValue(">").setColor(GameConfig.darkColor);
            this.pageLabel = this.addText("0/12").setPosition(0.0f, -370.0f * GameRuntime.zoomBase - TimeUtils.screenOffset() / 2.0f).setColor(GameConfig.pickIfVariantZero(GameConfig.darkColor, GameConfig.warmColor)).setFontScale(0.75f);
        }
        // Track layout: sets track, coinLabel and levelLabel, but not nextButton, prevButton or
        // pageLabel, which refreshPage uses.
        if (GameConfig.isVariantTwo()) {
            // Sized to the full span from leftBound to rightBound and bottomBound to topBound.
            this.root.addSprite("scrollBg").setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound);
            final TrackView trackView = this.root.addChildWithComponent(TrackView.class);
            final FluentList<TrackView.SegmentSpec> segments = this.stages.keys();
            // Segments reach the track in the stages map's key order, which is what getStageInfo
            // later resolves against.
            this.track = trackView.configure(this, segments, "scrollBg", "mapCloud", "mapCloud2", "cloud", "shine2", GameGlobals.textureCache.trackTexture, "orangeCircleButton", "blueCircleButton", "lockCircleButton");
            this.root.addSprite("bottomCloud").setPositionXY(GameGlobals.leftBound - 100.0f, GameGlobals.bottomBound).alignBottom();
            this.root.addButton("pinkBackButton", this.module.backAction, this).owner.setPositionFromLeftBottom(55.0f * GameRuntime.zoomBase, 55.0f * GameRuntime.zoomBase).setScale(GameRuntime.zoomBase * 0.5f);
            final ImageNode topBar = this.root.addSprite("playScreen_topBar_bg");
            topBar.owner.setPosition(0.0f, GameGlobals.topBound - TimeUtils.screenOffset() + 270.0f * GameRuntime.zoomBase).setScale(GameRuntime.zoomBase);
            topBar.alignTop();
            this.levelLabel = topBar.addText("123,123,123").translate(-160.0f, 60.0f).setFontScale(0.85f);
            final ImageNode whitePanel = topBar.addImage("topBar_whitePanel");
            // The white panel takes the level text's y so the coin amount sits on the same line.
            whitePanel.owner.setPosition(170.0f, this.levelLabel.position.y);
            // coinLabel is the text under the gold coin image, wrapped at 110 units.
            this.coinLabel = whitePanel.addImage("goldCoin").owner.setPosition(-92.98f, 3.0f).addText("234,123").setWrapWidth(110.0f).translate(-2.0f, 0.0f).setFontScale(0.85f);
        }
    }

    /**
     * Buttons per page is pageRows times three: 5 × 3 = 15.
     */
    public final int getPageSize() {
        return this.pageRows * 3;
    }

    /**
     * Maps a level to the segment the track places it in, then to that segment's artwork. This
     * needs the variant-two track.
     */
    public StageInfo getStageInfo(final int level) {
        return this.stages.getValue(this.track.locate(level).spec);
    }

    /**
     * Asset names for one stage: icon, a key string and the play background. They are set once in
     * the constructor and paired with a segment in the stages map.
     */
    public static class StageInfo
    {
        public String iconName;
        public String iconKey;
        public String backgroundName;

        static {
            NativeLoader.init();
        }

        public StageInfo(final String iconName, final String iconKey, final String backgroundName) {
            super();
            this.iconName = iconName;
            this.iconKey = iconKey;
            this.backgroundName = backgroundName;
        }
    }
}
