/*
 * Builds the main menu screen's nodes, with the layout picked by game variant (zero, one or two)
 * and sizes scaled by GameRuntime.zoomBase. buildLayout creates the background, the coin label,
 * the logo, the play button and the row of wood-circle buttons, and assigns coinLabel, logo,
 * playButton, background and leaderboardButton. In variant two it also adds looping keyframed
 * animations for the balloons, cat, shadow and trees. addTopButtons rebuilds the treasure and spin
 * buttons and then calls addMascot, which rebuilds the stage button. onOpen resets the logo and
 * play animations, setCoinCount and setLeaderboardVisible change nodes that buildLayout made, and
 * the hidden flag is read only while nodes are created.
 */
package app.levelselect;

import animation.AnimationState;
import animation.ClipTransitions;
import app.action.GroupAction;
import app.game.level.MainMenuScreen;
import app.motion.Button;
import app.screen.ModularScreen;
import app.timeline.TimedColor;
import app.tween.curve.CurveAnimation;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import easing.Easing;
import game.GameConstants;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import app.config.GameConfig;
import app.scene.Node;
import loader.NativeLoader;
import util.Actions;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;

import static app.config.GameConfig.baseScale;
import static app.config.GameConfig.addLabelTexts;
import static app.config.GameConfig.getCurrentSection;
import static app.config.GameConfig.getLevelsCompleted;
import static app.config.GameConfig.stageSelect;
import static app.config.GameConfig.isNotVariantTwo;
import static app.config.GameConfig.isVariantOne;
import static app.config.GameConfig.isVariantTwo;
import static app.config.GameConfig.isVariantZero;
import static app.config.GameConfig.isZeroOrOne;
import static app.config.GameConfig.pickIfNotVariantTwo;
import static app.config.GameConfig.pickIfVariantOne;
import static app.config.GameConfig.pickIfVariantTwo;
import static app.config.GameConfig.pickIfVariantZero;
import static app.config.GameConfig.sumSectionStars;
import static app.config.GameConfig.warmColor;
import static game.GameGlobals.bottomBound;
import static game.GameGlobals.topBound;
import static game.TimeUtils.topInset;

/**
 * The module field supplies the actions the buttons run: play, spin, settings, rate prompt, open
 * menu and exit dialog.
 */
public class MenuScreen extends ModularScreen<MenuScreen, MainMenuScreen> {
	/**
	 * Assigned in buildLayout. In variants zero and one it is the text added to the info_coin
	 * owner, otherwise the goldCoin text inside the white top panel.
	 */
	public TextNode coinLabel;
	/**
	 * Animation state on the playButtonParent node. It starts on curves.hop and switches through
	 * the zoomIn and zoomBounce transitions.
	 */
	public AnimationState playButton;
	/**
	 * State that plays curves.shake on the logo sprite; onOpen rewinds it with reset.
	 */
	public AnimationState logo;
	/**
	 * Stage-select button that addMascot replaces on every call.
	 */
	public Button mascot;
	/**
	 * Replaced on every addTopButtons call, like treasureButton.
	 */
	public Button spinButton;
	public Button treasureButton;

	/**
	 * The only wood-circle button kept in a field, so it is the only one whose visibility can be
	 * changed after buildLayout.
	 */
	public Button leaderboardButton;

	/**
	 * Lives on GameGlobals.bgLayer rather than under root.
	 */
	public ImageNode background;
	static {
		// Runs once, when the class is initialized, so the native load comes before any menu
		// instance is built.
		NativeLoader.load();
	}
	@Override
	public void onOpen() {
		// Runs on every open of the menu, not only the first.
		GameGlobals.feedbackManager.stop();
		// Both fields are null until buildLayout has built the logo and play button.
		if (playButton != null) playButton.reset();
		if (logo != null) logo.reset();
	}

	/**
	 * Only read when nodes are built, by addTopButtons, addMascot and buildLayout. Changing it
	 * afterwards leaves existing nodes as they are, so set it before those calls.
	 */
	public boolean hidden = false;

	/**
	 * Both buttons sit at x 80 with scale zoom * .35. Each pulse flag adds a ring image to its
	 * button and moves it with a repeating move action.
	 */
	public void addTopButtons(boolean pulseTreasure, boolean pulseSpin) {
		final float zoom = GameRuntime.zoomBase;

		// The old node is disposed only while its owner reports isPending; either way the field is
		// then overwritten by the new button.
		if (treasureButton != null && treasureButton.owner.isPending()) treasureButton.owner.dispose();
		if (spinButton != null && spinButton.owner.isPending()) spinButton.owner.dispose();

		// The spin button sits exactly 100 * zoom below this one in every variant. At zoom 1,
		// variant two uses topInset()+70 and +170, and other variants use +100 and +200.
		// The treasure button opens the daily gift.
		treasureButton = root.addButton("treasure", GameConfig.dailyGiftModule.openAction, this)
			.setPosition(80, topInset() + (pickIfNotVariantTwo(100, 70) * zoom))
			.setScale(zoom * .35f)
			.setActive(!hidden)
		;

		// The ring's owner moves between y -10 and y +10 over .3 with pow2In easing and repeats;
		// the complete listener does nothing.
		if (pulseTreasure) treasureButton.addImage(GameGlobals.textureCache.ringTexture).owner
			.createMoveAction(new Vector2(0, -10), new Vector2(0, 10), .3f)
			.setEasing(Easing.pow2In).repeat()
			.setCompleteListener(Actions.none())
		;

		// The spin button opens the spin wheel.
		spinButton = root.addButton("spinIcon", module.spinAction, this)
			.setPosition(80, topInset() + (pickIfNotVariantTwo(200, 170) * zoom))
			.setScale(zoom * .35f)
			.setActive(!hidden)
		;

		// Same ring pulse as the treasure button, on the spin button.
		if (pulseSpin) spinButton.addImage(GameGlobals.textureCache.ringTexture).owner
			.createMoveAction(new Vector2(0, -10), new Vector2(0, 10), .3f)
			.setEasing(Easing.pow2In).repeat()
			.setCompleteListener(Actions.none())
		;

		// Because of this call, every addTopButtons call also rebuilds the mascot.
		addMascot();
	}

	/**
	 * Rebuilds the stage-select button. Variant two gets an icon button with a dot and a repeating
	 * move; other variants get the level button from StageSelectScreen.
	 */
	public void addMascot () {
		final float zoom = GameRuntime.zoomBase;

		// Same pending-only dispose rule as the top buttons.
		if (mascot != null && mascot.owner.isPending()) mascot.owner.dispose();

		// The level/stage button opens the stage selector.
		if (isNotVariantTwo()) {
			// The button shows the current section and the star total summed for that section, and
			// is moved to y -100 * zoom. This branch does not apply hidden.
			mascot = StageSelectScreen.createLevelButton(root, GameConfig.stageSelectModule.showStagesAction, this, getCurrentSection(), sumSectionStars(getCurrentSection()))
				.setY(-100 * zoom)
			;
		}
		else {
			// The node name comes from the stage select's icon for getLevelsCompleted(), so the asset
			// shown follows that count.
			mascot = root.addButton(stageSelect.getStageInfo(getLevelsCompleted()).iconName, GameConfig.stageSelectModule.showStagesAction, this)
				.placeAt(0, 50 * zoom)
				.setScale(zoom * .8f)
			;
			{
				// The dot sits 40 units above the icon's origin, in the button's own units.
				mascot.addImage(GameGlobals.textureCache.dotTexture).setPositionXY(0, 40);
			}
			// Moves the mascot's owner between Vector2.ofX(30 * zoom) and Vector2.ofY(30 * zoom)
			// over .25 with pow2In easing, repeating.
			mascot.owner.createMoveAction(Vector2.ofX(30 * zoom), Vector2.ofY(30 * zoom), .25f).setEasing(Easing.pow2In).repeat();
			mascot.setActive(!hidden);
		}
	}

	/**
	 * Order of building: background, variant-two scenery, coin label, variant-one flare, logo,
	 * play button, then the rate, settings and leaderboard buttons. Fields are assigned along the
	 * way, so setCoinCount and setLeaderboardVisible only work after this returns.
	 */
	@Override
	public void buildLayout () {
		final float zoom = GameRuntime.zoomBase;

		// Variant zero also adds a leaf sprite as a child of the background.
		background = GameGlobals.bgLayer.addSprite("bg").resetBounds();
		if (isVariantZero()) {
			background.addSprite("leaf").resetBounds();
		}
		if (isNotVariantTwo()) {
			// Each of these four lines calls addEffect with the same texture and sets one property
			// on the result.
			GameGlobals.bgLayer.addEffect(GameGlobals.textureCache.labelName).setAnchorOffset(new Vector2(0, topInset()));
			GameGlobals.bgLayer.addEffect(GameGlobals.textureCache.labelName).setAnchorXY(0, topInset());
			GameGlobals.bgLayer.addEffect(GameGlobals.textureCache.labelName).setOrigin(new Vector2(0, 0));
			GameGlobals.bgLayer.addEffect(GameGlobals.textureCache.labelName).setScaleFactor(0);
		}
		if (isVariantTwo()) {
			// This start position is the balloon's placement until its curves start setting X, Y
			// and rotation.
			var purpleBalloon = root.addSprite("purple_balloon").setPositionXY(baseScale * 3, baseScale * 10);

			// Each key holds a time, a value and two equal numbers, and the executor receives the
			// curve value as remaining. X values are multiplied by baseScale, so key 118 places
			// the balloon at 118 * baseScale.
			var purpleX = new CurveAnimation(
				new TimedColor(0, 118, -1.670886f, -1.670886f),
				new TimedColor(6.583333f, 107, -0.4556964f, -0.4556964f),
				new TimedColor(13.16667f, 112, 2.003460f, 2.003460f),
				new TimedColor(19.63333f, 133, 0.4074980f, 0.4074980f),
				new TimedColor(28.26667f, 112, -1.216215f, -1.216215f),
				new TimedColor(36.6f, 112, -0.2525252f, -0.2525252f),
				new TimedColor(46.5f, 107, 0.3701167f, 0.3701167f),
				new TimedColor(55.33333f, 118, 0.6226419f, 0.6226419f),
				new TimedColor(61.16667f, 118, 0, 0)
			).setExecutor((animState, remaining) -> animState.setX(remaining * baseScale));

			// Y keys are passed through MathUtils.map with the fixed ±1137.5 range and the
			// screen bounds minus topInset. The same key values therefore follow the current
			// screen height instead of fixed pixels.
			var purpleY = new CurveAnimation(
				new TimedColor(0, -132, 15.34177f, 15.34177f),
				new TimedColor(6.583333f, -31, 35.18633f, 35.18633f),
				new TimedColor(10.96667f, 210.2189f,7.238417f, 7.238417f),
				new TimedColor(13.16667f, 121, -20.27703f, -20.27703f),
				new TimedColor(28.26667f, 121, 0, 0),
				new TimedColor(36.6f, 121, -7.676766f, -7.676766f),
				new TimedColor(46.5f, -31,  -12.75641f,  -12.75641f),
				new TimedColor(55.33333f, -120.7404f,  -6.308644f,  -6.308644f),
				new TimedColor(61.16667f, -135.0787f,  -2.457993f,  -2.457993f)
			).setExecutor((animState, remaining) -> animState.setY(MathUtils.map(-1137.5f, 1137.5f, bottomBound, topBound - topInset(), remaining)));

			// Rotation values go to setRotation unscaled.
			var purpleRotation = new CurveAnimation(
				new TimedColor(0, -0.1046753f, 1.692634f, 1.692634f),
				new TimedColor(6.583333f, 11.0385f, -0.8738721f, -0.8738721f),
				new TimedColor(13.16667f, -11.61067f, 0.3272990f, 0.3272990f),
				new TimedColor(19.63333f, 14.87015f, 0.5138513f, 0.5138513f),
				new TimedColor(28.26667f, -11.61067f, -1.533637f, -1.533637f),
				new TimedColor(36.6f, -11.61067f, 1.143897f, 1.143897f),
				new TimedColor(46.5f, 11.0385f, 0.5131512f,  0.5131512f),
				new TimedColor(55.33333f, -0.1046753f, -0.6598607f,  -0.6598607f),
				new TimedColor(61.16667f, -0.4443466f, -0.05822927f,  -0.05822927f)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			// All three curves run in one GroupAction whose duration, 61.16667, equals the last
			// key time, so the loop restarts right after the final key.
			purpleBalloon.getOrAddComponent(AnimationState.class).setClip(new GroupAction(61.16667f, purpleX, purpleY, purpleRotation).loop()).restart();

			// A container node: the sprite inside keeps its offset and its -10.001 rotation, while
			// the animation moves and turns the container.
			var pinkBalloon = root.createChild("pin balook");
			pinkBalloon.addSprite("pink_balloon").setPositionXY(baseScale * -9, baseScale * -17).setNodeRotation(-10.001f);

			// pinkRotation, pinkX and pinkY share the same key times, from 0 to 71.38333.
			var pinkRotation = new CurveAnimation(
				new TimedColor(0, -0.3426514f, 3.838871f, 3.838871f),
				new TimedColor(3.95f, 14.82089f, -0.4421200f, -0.4421200f),
				new TimedColor(8.333333f, -5.882080f, -0.3876320f, -0.3876320f),
				new TimedColor(13.25f, 13.52817f,  -0.01690280f,  -0.01690280f),
				new TimedColor(17.96667f, -5.251968f, -0.4034817f, -0.4034817f),
				new TimedColor(23.6f, 12.63211f, 0.1946781f, 0.1946781f),
				new TimedColor(28.95f, -2.269424f, -1.209029f,  -1.209029f),
				new TimedColor(33.96667f, -0.4269257f, -0.003735080f,  -0.003735080f),
				new TimedColor(38.88334f, -2.269424f, 1.155110f, 1.155110f),
				new TimedColor(44.43333f, 12.63211f, -0.1860715f,  -0.1860715f),
				new TimedColor(50.28333f, -5.251968f,  -0.04591119f, -0.04591119f),
				new TimedColor(56.61666f, 13.52817f, -0.07017720f,  -0.07017720f),
				new TimedColor(62.86666f, -5.882080f, 0.8828192f, 0.8828192f),
				new TimedColor(67.11667f, 14.82089f, 0.6586599f, 0.6586599f),
				new TimedColor(71.38333f, -0.3426514f, -3.553958f, -3.553958f)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			// The executor negates the value, so key -70 places the container at x = 70 *
			// baseScale and key -129 at 129 * baseScale.
			var pinkX = new CurveAnimation(
				new TimedColor(0, -70, -14.93671f, -14.93671f),
				new TimedColor(3.95f, -129, -7.307064f, -7.307064f),
				new TimedColor(13.25f, -126, 1.221360f, 1.221360f),
				new TimedColor(17.96667f, -116, 1.947644f, 1.947644f),
				new TimedColor(23.6f, -106, -0.4629075f, -0.4629075f),
				new TimedColor(33.96667f, -134, 0.3783314f, 0.3783314f),
				new TimedColor(38.88334f, -117, 2.719806f, 2.719806f),
				new TimedColor(44.43333f, -106, 0.1362914f, 0.1362914f),
				new TimedColor(50.28333f, -116, -1.644175f, -1.644175f),
				new TimedColor(56.61666f, -126, -0.9323308f, -0.9323308f),
				new TimedColor(67.11667f, -129, 6.771212f, 6.771212f),
				new TimedColor(71.38333f, -70, 13.82814f, 13.82814f)
			).setExecutor((animState, remaining) -> animState.setX(-remaining * baseScale));

			// Same Y mapping as the purple balloon. Value 0 lands midway between bottomBound and
			// topBound - topInset(), and -1137.5 lands on bottomBound.
			var pinkY = new CurveAnimation(
				new TimedColor(0, -138, 14.93671f, 14.93671f),
				new TimedColor(3.95f, -79, 14.19839f, 14.19839f),
				new TimedColor(8.333333f, -20, 14.15377f, 14.15377f),
				new TimedColor(13.25f, 53,  12.93610f,  12.93610f),
				new TimedColor(17.96667f, 105, 11.99166f, 11.99166f),
				new TimedColor(23.6f, 178, 11.33910f, 11.33910f),
				new TimedColor(28.95f, 230,  12.43456f,  12.43456f),
				new TimedColor(33.96667f, 306,  -0.1540604f,  -0.1540604f),
				new TimedColor(38.88334f, 230,  -12.41350f,   -12.41350f),
				new TimedColor(44.43333f, 178, -10.92400f, -10.92400f),
				new TimedColor(50.28333f, 105, -10.34458f, -10.34458f),
				new TimedColor(56.61666f, 53, -9.945265f, -9.945265f),
				new TimedColor(62.86666f, -20, -12.78117f, -12.78117f),
				new TimedColor(67.11667f, -79, -13.85524f, -13.85524f),
				new TimedColor(71.38333f, -138, -13.82814f, -13.82814f)
			).setExecutor((animState, remaining) -> animState.setY(MathUtils.map(-1137.5f, 1137.5f, bottomBound, topBound - topInset(), remaining)));

			// The container is new, so addComponent is used here instead of getOrAddComponent; the
			// duration 71.38333 matches the last key.
			pinkBalloon.addComponent(AnimationState.class).setClip(new GroupAction(71.383330f, pinkRotation, pinkX, pinkY).loop()).restart();

			// Blue balloon follows the same pattern: rotation, negated X and mapped Y.
			var blueBalloon = root.addSprite("blue_balloon").setPositionXY(baseScale * -15, baseScale * -44);

			var blueRotation = new CurveAnimation(
				new TimedColor(0, 0.3732452f, 2.530140f, 2.530140f),
				new TimedColor(5.1f, 13.27696f, -0.4897161f, -0.4897161f),
				new TimedColor(10.58333f, -5.967194f, -0.6832478f, -0.6832478f),
				new TimedColor(22.58333f, 19.74973f, -0.3980001f, -0.3980001f),
				new TimedColor(31.33333f, -5.967194f, -0.5184271f, -0.5184271f),
				new TimedColor(41.45f, 13.27696f, 0.1905781f, 0.1905781f),
				new TimedColor(49.93333f, 0.3732452f, -0.7605333f, -0.7605333f),
				new TimedColor(60.01667f, 0.3732452f, 0, 0)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			// With the negation, key -192 gives x = 192 * baseScale and key -111 gives 111 *
			// baseScale.
			var blueX = new CurveAnimation(
				new TimedColor(0, -192, 1.764706f, 1.764706f),
				new TimedColor(5.1f, -183, 2.706061f, 2.706061f),
				new TimedColor(10.58333f, -163, 3.990375f, 3.990375f),
				new TimedColor(22.58333f, -111, -0.8047621f, -0.8047621f),
				new TimedColor(31.33333f, -163, -3.959897f, -3.959897f),
				new TimedColor(41.45f, -183, -1.518920f, -1.518920f),
				new TimedColor(49.93333f, -192, -0.5304518f, -0.5304518f),
				new TimedColor(60.01667f, -192, 0, 0)
			).setExecutor((animState, remaining) -> animState.setX(-remaining * baseScale));

			var blueY = new CurveAnimation(
				new TimedColor(0, -584, 10.19608f, 10.19608f),
				new TimedColor(5.1f, -532, 14.12539f, 14.12539f),
				new TimedColor(10.58333f, -433, 12.61069f, 12.61069f),
				new TimedColor(22.58333f, -347, -1.330953f, -1.330953f),
				new TimedColor(31.33333f, -433, -9.807201f, -9.807201f),
				new TimedColor(41.45f, -532, -7.957748f,  -7.957748f),
				new TimedColor(49.93333f, -584,  -3.064833f,  -3.064833f),
				new TimedColor(60.01667f, -584,0,0)
			).setExecutor((animState, remaining) -> animState.setY(MathUtils.map(-1137.5f, 1137.5f, bottomBound, topBound - topInset(), remaining)));

			// Duration 60.01667 matches the last key of all three blue curves.
			blueBalloon.getOrAddComponent(AnimationState.class).setClip(new GroupAction(60.016670f, blueRotation, blueX, blueY).loop()).restart();

			// The floor sprite gets no animation.
			root.addSprite("menu_floor").setAlpha(67.5f).setNodeRotation(-9.740700f);

			// The later setX and setY give the cat x = 135 * baseScale and y = -618 mapped through
			// the same ±1137.5 range as the balloons' Y keys.
			var cat = root.addSprite("menu_cat").setPositionXY(baseScale * -43, baseScale * -84).setNodeRotation(-21.83400f).setX(baseScale*135).setY(MathUtils.map(-1137.5f, 1137.5f, bottomBound, topBound - topInset(), -618));

			// The cat's rotation and both scale curves loop over 4.3, and each scale starts and
			// ends at 1.
			var catRotation = new CurveAnimation(
				new TimedColor(0, -0.3238525f, -1.309980f, -1.309980f),
				new TimedColor(1.966667f,-2.900146f, 0.08817172f,0.08817172f),
				new TimedColor(3.700000f,-0.3238525f, 0.7431616f,0.7431616f),
				new TimedColor(4.300000f,-0.3238525f, 0f,0f)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			var catScaleX = new CurveAnimation(
				new TimedColor(0, 1, 0.006353896f, 0.006353896f),
				new TimedColor(1.966667f, 1.012496f, -0.0004276659f, -0.0004276659f),
				new TimedColor(3.700000f, 1, -0.003604614f, -0.003604614f),
				new TimedColor(4.300000f, 1, 0f, 0f)
			).setExecutor((animState, remaining) -> animState.setScaleX(remaining));

			var catScaleY = new CurveAnimation(
				new TimedColor(0, 1, 0.03139730f, 0.03139730f),
				new TimedColor(1.966667f, 1.061748f, -0.002113281f, -0.002113281f),
				new TimedColor(3.700000f, 1, -0.01781193f, -0.01781193f),
				new TimedColor(4.300000f, 1, 0f, 0f)
			).setExecutor((animState, remaining) -> animState.setScaleY(remaining));

			// The cat's rotation, X scale and Y scale share one looping GroupAction of length 4.3.
			cat.getOrAddComponent(AnimationState.class).setClip(new GroupAction(4.3f, catRotation, catScaleX, catScaleY).loop()).restart();

			// The shadow is tinted with a parsed color at alpha 0.19.
			var shadow = root.addSprite("shadow").setPositionXY(baseScale * -87, baseScale * -47).setColor(TimeUtils.parseColor("A92F51")).setColorAlpha(0.19f);

			// The panda is a child of the shadow, so the shadow's rotation and Y-scale animation
			// also move the panda.
			shadow.addSprite("menu_panda").setPositionXY(baseScale * 70, baseScale * -21);

			// Placement runs after the panda is added, positioning the shadow and its child
			// together.
			shadow.placeFromLeftBottom(baseScale * 245, baseScale * 213.9639f);

			var shadowRotation = new CurveAnimation(new TimedColor(0, 0.36903f, -2.695845f, -2.695845f),
				new TimedColor(1.483333f, -3.629807f, -0.364601f, -0.364601f),
				new TimedColor(3.516667f, 0.3690338f, 1.966643f, 1.966643f)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			var shadowScaleY = new CurveAnimation(new TimedColor(0, 1, 0.03364049f, 0.03364049f),
				new TimedColor(1.483333f, 1.0499f, 0.004549737f, 0.004549737f),
				new TimedColor(3.516667f, 1, -0.02454101f, -0.02454101f)
			).setExecutor((animState, remaining) -> animState.setScaleY(remaining));

			// The rotation key at 0 (0.36903) and the end key (0.3690338) nearly match, so the
			// loop restarts almost without a jump.
			shadow.getOrAddComponent(AnimationState.class).setClip(new GroupAction(3.516667f, shadowRotation, shadowScaleY).loop()).restart();

			// Container for the tree and its shadow. Both sprites keep a -20.24 rotation inside
			// it, and the animation turns the container, so they sway together.
			var yellowTree = root.createChild("yellowTree").setPosition(baseScale * 188, baseScale * 215.9629f);

			yellowTree.addSprite("yellowTree").setPositionXY(baseScale * 15, baseScale * -72).setNodeRotation(-20.24f);

			yellowTree.addSprite("yellowTreeShadow").setPositionXY(baseScale * -144, baseScale * -149).setNodeRotation(-20.24f).setColor(GameConstants.treeShadowColor).setColorAlpha(0.13725491f);

			var yellowTreeRotation = new CurveAnimation(new TimedColor(0, 0.068527f, 1.474592f, 1.474592f),
				new TimedColor(3.55f, 5.303329f, 0.2973967f, 0.2973967f),
				new TimedColor(9.5f, 0.06852722f, -0.8797987f, -0.8797987f)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			// Single-curve loop of length 9.5, equal to the last rotation key.
			yellowTree.addComponent(AnimationState.class).setClip(new GroupAction(9.5f, yellowTreeRotation).loop()).restart();

			// Rose tree container; its rotation and Y-scale loop over 12.5.
			var roseTree = root.createChild("roseTree").setPosition(baseScale * 445, baseScale * - 74);

			roseTree.addSprite("roseTree").setPositionXY(baseScale * 41, baseScale * 148).setNodeRotation(-17.19f);

			var roseTreeRotation = new CurveAnimation(new TimedColor(0, -0.3753662f, -1.516389f, -1.516389f),
				new TimedColor(3.983333f, -6.415649f, -0.3367794f, -0.3367794f),
				new TimedColor(11.15f, -0.3753662f, 0.4214151f, 0.4214151f),
				new TimedColor(12.5f, -0.3753662f, 0,0)
			).setExecutor((animState, remaining) -> animState.setRotation(remaining));

			var roseTreeScaleY = new CurveAnimation(new TimedColor(0, 1, 0.009705931f, 0.009705931f),
				new TimedColor(3.983333f, 1.038662f, 0.002155619f, 0.002155619f),
				new TimedColor(11.15f, 1, -0.002697346f, -0.002697346f),
				new TimedColor(12.5f, 1, 0,0)
			).setExecutor((animState, remaining) -> animState.setScaleY(remaining));

			// Duration 12.5 matches the final key of both rose tree curves.
			roseTree.addComponent(AnimationState.class).setClip(new GroupAction(12.5f, roseTreeRotation, roseTreeScaleY).loop()).restart();

		}



		// Inside this branch the variant checks in the color and font-scale choices always hold,
		// so the label uses warmColor and font scale .7.
		if (isVariantZero() || isVariantOne()) {
			coinLabel = root.addSprite("info_coin").owner
				.setPositionFromRightTop(140, topInset() + 100 * zoom)
				.setScale(zoom * .8f)
				.addText("0")
				.setColor(isVariantZero() || isVariantOne() ? warmColor : GameConstants.defaultCoinColor)
				.setFontScale(isVariantOne() || isVariantZero() ? .7f : .9f)
				.setX(35)
			;
		}
		else {
			// setCoinCount replaces the initial text. setWrapWidth(110) caps the label width.
			var panel = root.addSprite("topBar_whitePanel");
			// Placed 170 from the right edge and topInset() + 70 * zoom from the top.
			panel.owner.setPositionFromRightTop(170, topInset() + (70 * zoom));
			coinLabel = panel.addSprite("goldCoin")
				.setPositionXY(-92.98f, 3)
				.addText("234,123")
				.setWrapWidth(110)
				.setY(-2)
				.setFontScale(.75f)
			;
			// hidden is applied to the panel, which carries the coin label with it.
			panel.setActive(!hidden);
		}

		// Only variant one reaches here, so pickIfVariantZero returns 180 and the flare sits at y
		// 180 * zoom. It turns 0 to 360 over 10 with linear easing.
		if (isVariantOne()) {
			root.addSprite("bg-flare")
				.setY(pickIfVariantZero(200, 180) * zoom)
				.setImageScale(zoom * 0.85f)
				.owner.createRotateAction(0, 360, 10).setEasing(Easing.linear);
		}

		var curves = GameConstants.curves;
		{
			// The logo y is 160 * zoom in variant zero, 180 * zoom in variant one and 270 * zoom
			// in variant two.
			var logoSprite = root.addSprite("logo").setY(zoom * (pickIfVariantZero(160, pickIfVariantOne(180, 270))));
			var logoAnimation = logoSprite.getOrAddComponent(AnimationState.class);
			// Weight is zoom * .85 in variants zero and one and zoom * .75 in variant two; the
			// shake plays at half speed.
			logo = logoAnimation.setClip(curves.shake).setWeight(zoom * (isVariantOne() || isVariantZero() ? 0.85f : 0.75f)).setTimeScale(0.5f);
			logoSprite.setActive(!hidden);
		}
		{
			// hidden is set on the parent, so the play button is shown or hidden along with it.
			var playParent = root.createChild("playButtonParent").setActive(!hidden);

			// Play starts the current level.
			var play = playParent.addButton(pickIfVariantTwo("button_menu_play", "button_long_green"), module.playAction, this);

			// Only variants zero and one get a text label; the offset is 5 in variant zero and 15
			// in variant one, since the inner check always holds here.
			if (isZeroOrOne()) addLabelTexts(play, GameRuntime.localizedStrings.play, isZeroOrOne() ? pickIfVariantZero(5,15) : 0);

			// Clip transitions begin from curves.zoomIn, with an added transition from zoomIn to
			// zoomBounce.
			var transitions = new ClipTransitions(curves.zoomIn).addTransition(curves.zoomIn, curves.zoomBounce);

			// playButton is assigned only here. Until buildLayout runs it stays null, which is why
			// onOpen checks it.
			(playButton = playParent.addComponent(AnimationState.class).setTransitions(transitions)
				.setWeight(zoom * ((isVariantOne() || isVariantZero() ? 1 : 0.75f))))
				.play(curves.hop);

			// Play sits at y -200 * zoom in variant two and -330 * zoom otherwise.
			playParent.centerAtY(pickIfVariantTwo(-200, -330) * zoom);
		}

		{
			// The rate, settings and leaderboard buttons reuse the button_woodCircle node. Only
			// the child sprite looked up on each one differs.
			var rate = root.addButton("button_woodCircle", module.ratePromptAction, this).setScale(zoom * 0.85f)
				.placeAt(pickIfVariantTwo(-120, -150) * zoom, pickIfVariantTwo(-370, -470) * zoom);
			// Star icon at half the image scale marks this as the rate button.
			rate.addImage("star-on").setImageScale(.5f);
			rate.setActive(!hidden);
		}

		{
			// Settings mirrors the rate button across x = 0, at 120 or 150 times zoom.
			var setting = root.addButton("button_woodCircle", module.settingsAction, this);
			setting.owner.setScale(zoom * 0.85f)
				.setPosition(pickIfVariantTwo(120, 150) * zoom, pickIfVariantTwo(-370, -470) * zoom);
			// hidden is applied to both the icon and the button.
			setting.addImage("icon_face_setting")
				.setActive(!hidden);
			setting.setActive(!hidden);
		}

		{
			// The leaderboard popup returns to this menu when it is closed.
			var leaderboard = leaderboardButton = root.addButton("button_woodCircle", GameConfig.leaderboardModule.showRanksAction.toTask(module.openMenuAction), this).setScale(zoom * 0.85f)
				.placeAt(0, pickIfVariantTwo(-400, -470) * zoom);
			// Outside variant two this button shares the rate and settings row at y -470 * zoom,
			// centred between them at x 0; in variant two it sits at -400 * zoom, below the other
			// two at -370 * zoom.
			leaderboard.addImage("icon_face_leaderboard").setImageScale(.5f);
		}
	}

	/**
	 * Call only after buildLayout. coinLabel is null before then, and this method does not check it.
	 */
	public void setCoinCount (int coinCount) {
		// The int is widened and formatted by GameConstants.numberFormat before it replaces the
		// label text.
		coinLabel.setText(GameConstants.numberFormat.formatLong(coinCount));
	}

	/**
	 * Call only after buildLayout. leaderboardButton is assigned there, and its visibility is left to
	 * this method rather than to hidden.
	 */
	public void setLeaderboardVisible (boolean visible) {
		// Changes only the button itself; the hidden flag has no effect on it.
		leaderboardButton.setActive(visible);
	}

	/**
	 * Overrides the default back behaviour for this screen.
	 */
	@Override
	public void onBack () {
		// Back does not leave this screen directly: it opens the exit dialog.
		module.exitDialogAction.execute();
	}
}
