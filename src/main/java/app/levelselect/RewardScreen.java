/*
 * Runs a reward popup: a frame holding a grid of chests, a reward overlay built when a treasure is
 * revealed or coins are shown, and collect, watch and close buttons. rewardShown controls closing.
 * While it is true, onStop, onHide and onBack skip module.closeAction. showTreasureReward sets it,
 * and claimListener or finishClaim clear it. rewardGroup holds the current overlay and is replaced
 * whenever a reward is shown. A treasure reveal runs in stages: the chest clip completes,
 * TreasureRevealTask schedules RewardSequence, and RewardSequence builds the reward labels and
 * both buttons, attaching their tasks last.
 */
package app.levelselect;

import animation.AnimationState;
import app.action.GroupAction;
import app.callbacks.Task;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.LevelRewardScreen;
import app.motion.Button;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.ui.LoadingView;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.GameStyles;
import game.Styles;
import game.TimeUtils;
import game.UiStyle;
import keyframes.KeyframeTrackBase;
import math.Loop;
import math.Vector2;
import ui.modules.ScreenBase;

public class RewardScreen extends ScreenBase<RewardScreen, LevelRewardScreen> {
    /**
     * Created by buildButtons. The show and hide animations fade it in and out.
     */
    public ImageNode background;
    /**
     * The popup panel. Its node parents the title, the chest group and the close button, and its
     * scale tween supplies the show and hide countdowns.
     */
    public ImageNode frame;
    public Node chestGroup;
    /**
     * The current reward overlay under root. Each new reward replaces it.
     */
    public Node rewardGroup;
    /**
     * True while a reward overlay is waiting to be claimed, and blocks closeAction while it is.
     */
    public boolean rewardShown;
    /**
     * Set by RewardSequence. Stays null until a treasure reveal reaches that step.
     */
    public Button watchButton;
    public Button coinButton;

    /**
     * Touch is disabled before the shrink starts, so a second tap cannot start another scale
     * action on the same group. Clearing rewardShown lets onStop and onBack run closeAction
     * again.
     */
    public Task claimListener = new Task() {
        @Override
        public void execute() {
            // getRewardGroup reads the field when the task runs, so the task acts on whichever
            // overlay is current at that moment.
            getRewardGroup(RewardScreen.this).setTouchable(false);
            // Shrinks from scale 1 to 0 over transitionDuration, then destroys the group.
            getRewardGroup(RewardScreen.this).createScaleAction(1.0F, 0.0F, BaseScreen.transitionDuration).useGlobalTimeScale().destroyOnComplete();
            GameRuntime.playSound("Coins 3");
            setRewardShown(RewardScreen.this, false);
        }
    };

    static { loader.NativeLoader.load(); }

    @Override
    public Countdown showAnimation() {
        // The backdrop and the frame animate over half the transition duration. Only the frame's
        // countdown is returned, so callers wait on that one.
        background.fade(0.0F, 1.0F, BaseScreen.transitionDuration / 2.0F).useGlobalTimeScale().flush();
        // Scales from 0 up to zoomBase, the frame's full size, with a pow2Out ease that slows
        // toward the end.
        return frame.tweenScale(0.0F, GameRuntime.zoomBase * 1.0F, BaseScreen.transitionDuration / 2.0F).setEasing(Easing.pow2Out).useGlobalTimeScale().flush();
    }

    /**
     * Resets both buttons, shrinks and destroys the reward group, then clears rewardShown so
     * leaving the screen runs closeAction again. Both buttons must already exist.
     */
    public void finishClaim() {
        coinButton.disable();
        watchButton.disable();
        // The overlay shrinks to nothing over transitionDuration and is destroyed when the action
        // completes.
        rewardGroup.createScaleAction(1.0F, 0.0F, BaseScreen.transitionDuration).useGlobalTimeScale().destroyOnComplete();
        GameRuntime.playSound("Coins 3");
        rewardShown = false;
    }

    public void showTreasureReward(int coins, String boosterIcon, int boosterCount) {
        // Set first, so onStop and onBack skip closeAction while a reward is on screen.
        rewardShown = true;
        // A previous overlay is disposed only when it reports pending; otherwise it is left as is
        // and the field just moves to the new group.
        if (rewardGroup != null && rewardGroup.isPending())
            rewardGroup.dispose();
        rewardGroup = root.createChild();
        // A full-screen dim layer sized from the global bounds, which fades from alpha 0 to 0.85
        // over 0.2 seconds.
        rewardGroup.addSprite(GameGlobals.pixelSprite).setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound).setColor(GameStyles.baseColor).setColorAlpha(0.0F).fadeTo(0.85F, 0.2F).flush();

        // Combines the move, scale and image keyframe tracks from GameConfig into one clip for the
        // chest.
        GroupAction treasureClip = new GroupAction(new KeyframeTrackBase[]{GameConfig.treasureMoveCurve, GameConfig.treasureScaleCurve, GameConfig.treasureImageCurve});
        // This node becomes the container passed to TreasureRevealTask, so all reward contents are
        // built as its children.
        Node treasureNode = rewardGroup.createChild().setPosition(0.0F, TimeUtils.centerY());
        // The clip restarts with a 0.2 second delay, and the image fades in over 0.2 seconds after
        // the same delay. When the clip completes, TreasureRevealTask continues the reveal.
        treasureNode.addSprite("treasure")
                .addComponent(AnimationState.class)
                .setClip(treasureClip)
                .restart()
                .setDelay(0.2F)
                .requireImage().fade(0.0F, 1.0F, 0.2F).startWithDelay(0.2F)
                .flush()
                .setCompleteListener(new TreasureRevealTask(this, treasureNode, coins, boosterIcon, boosterCount));
    }

    /**
     * coins is the first amount shown, boosterCount the second.
     */
    public class TreasureRevealTask implements Task {
        /**
         * The outer screen, whose fields the nested tasks read and write through the static
         * accessors.
         */
        public final RewardScreen rewardScreen;
        /**
         * The treasure node that receives every reward sprite, text and button.
         */
        public final Node container;
        public final int coins;
        public final String boosterIcon;
        public final int boosterCount;

        public TreasureRevealTask(RewardScreen rewardScreen, Node container, int coins, String boosterIcon, int boosterCount) {
            this.rewardScreen = rewardScreen;
            this.container = container;
            this.coins = coins;
            this.boosterIcon = boosterIcon;
            this.boosterCount = boosterCount;
        }

        @Override
        public void execute() {
            // Waits 0.533 seconds on the reward group's clock before building the reward
            // contents.
            getRewardGroup(rewardScreen).schedule(new RewardSequence(), 0.533F);
        }

        /**
         * Builds the revealed rewards in order: sound and particles, the coin and booster icons
         * with their amounts rising into place, then the watch and collect buttons.
         */
        public class RewardSequence implements Task {
            @Override
            public void execute() {
                GameRuntime.playSound(GameConfig.pickIfVariantTwo("treasureCute", "Special & Powerup (41)"));
                // The burst is scaled by 1.5 and offset 10 units up from the container's anchor.
                container.addParticle(GameGlobals.textureCache.burst).setScaleFactor(1.5F).setAnchorOffset(new Vector2(0.0F, 10.0F));
                container.addParticle(GameGlobals.textureCache.sparkle).setAnchorOffset(GameConfig.pickIfNotVariantTwo(new Vector2(-40.0F, -20.0F), new Vector2(-10.0F, 30.0F)));
                // The coin icon starts at x = -100 * zoomBase and rises by 180 times the 0.4 zoom
                // power over one second with pow2Out. The booster items mirror it at x = +100 *
                // zoomBase.
                container.addSprite("coins")
                        .setColor(Styles.white).setImageScale(0.4F).setPositionXY(GameRuntime.zoomBase * -100.0F, GameRuntime.computeZoomPower(0.4F) * 140.0F)
                        .buildRiseTween(GameRuntime.computeZoomPower(0.4F) * 180.0F, 1.0F).setEasing(Easing.pow2Out).flush().getGraphicComponent().addParticle(GameGlobals.textureCache.shine);
                // The coin amount goes through numberFormat and sits below the icon. It rises the
                // same way but uses the 0.8 zoom power for both its start and its distance.
                container.addText("+" + Styles.numberFormat.formatLong(coins))
                        .setFontScale(0.9F).setColor(Styles.white).setPosition(GameRuntime.zoomBase * -100.0F, GameRuntime.computeZoomPower(0.8F) * 70.0F).buildRiseTween(GameRuntime.computeZoomPower(0.8F) * 180.0F, 1.0F).setEasing(Easing.pow2Out).flush();
                ImageNode woodCircle = container.addSprite("button_woodCircle");
                // The wood circle moves its owner node with createMoveByYAction, covering the same
                // distance and time as the coin icon's rise tween.
                woodCircle.owner.setPosition(GameRuntime.zoomBase * 100.0F, 140.0F * GameRuntime.computeZoomPower(0.4F)).createMoveByYAction(GameRuntime.computeZoomPower(0.4F) * 180.0F, 1.0F).setEasing(Easing.pow2Out);
                // The booster icon is added inside the wood circle, so it travels with it.
                woodCircle.addSprite(boosterIcon).setImageScale(0.6F).addParticle(GameGlobals.textureCache.shine).setScaleFactor(0.4F);
                // The booster amount is shown as a plain integer, while the coin amount goes
                // through numberFormat.
                container.addText("+" + boosterCount)
                        .setFontScale(0.9F).setColor(Styles.white).setPosition(GameRuntime.zoomBase * 100.0F, GameRuntime.computeZoomPower(0.8F) * 70.0F).buildRiseTween(GameRuntime.computeZoomPower(0.8F) * 180.0F, 1.0F).setEasing(Easing.pow2Out).flush();
                // Stored on the screen so that finishClaim and the later steps here can reach it.
                setWatchButton(rewardScreen, container.addButton("button_long_blue").withClickEffect().setScale(GameRuntime.zoomBase * 0.8F));
                // Starts transparent, then fades in over 0.5 seconds while it moves
                // up with a back-out ease.
                getWatchButton(rewardScreen).owner.setScale(GameRuntime.zoomBase * 0.8F)
                        .setPosition(0.0F, GameRuntime.zoomBase * -450.0F)
                        .setAlpha(0.0F);
                getWatchButton(rewardScreen).owner.getValue().createAlphaAction(1.0F, 0.5F).useGlobalTimeScale();
                getWatchButton(rewardScreen).owner.createMoveAction(new Vector2(0.0F, GameRuntime.zoomBase * -350.0F), 0.5F).setEasing(Easing.backOut).useGlobalTimeScale();
                // The icon and the label texts below use the same isZeroOrOne Y offset, so they
                // stay level on the button.
                getWatchButton(rewardScreen)
                        .addImage("icon_face_watch")
                        .setX(-150.0F)
                        .setY(GameConfig.isZeroOrOne() ? 15.0F : 0.0F)
                        .setImageScale(0.9F);
                // Each text returned for the reward multiplier string is moved to x = 30, to the
                // right of the icon at x = -150.
                for (TextNode coinNode : GameConfig.addLabelTexts(getWatchButton(rewardScreen), GameRuntime.localizedStrings.watchMultiplier(GameConfig.remoteConfig.rewardMultiplier), GameConfig.isZeroOrOne() ? 5.0F : 0.0F)) {
                    coinNode
                            .setX(30.0F)
                            .setY(GameConfig.isZeroOrOne() ? 15.0F : 0.0F);
                }
                // A loading spinner on the watch button, made visible and active as soon as the
                // button is built.
                LoadingView loading = TimeUtils.attachLoadingView(getWatchButton(rewardScreen));
                loading.owner.setPosition(0.0F, 20.0F).setScale(1.7F);
                loading.spinner.setVisibility(true);
                loading.setActive(true);

                // The collect button gets no task here. claimAction is attached at the end of this
                // method.
                setCoinButton(rewardScreen, container
                        .addTextButton(GameRuntime.localizedStrings.collect, null, rewardScreen)
                        .withClickEffect()
                        .setScale(GameRuntime.zoomBase * 0.85F));

                // Same entry as the watch button but placed lower (-470 against -350, times
                // zoomBase).
                getCoinButton(rewardScreen).owner.setScale(GameRuntime.zoomBase * 0.85F)
                        .setPosition(0.0F, GameRuntime.zoomBase * -570.0F)
                        .setAlpha(0.0F);
                getCoinButton(rewardScreen).owner.getValue().createAlphaAction(1.0F, 0.5F).useGlobalTimeScale();
                getCoinButton(rewardScreen).owner.createMoveAction(new Vector2(0.0F, GameRuntime.zoomBase * -470.0F), 0.5F).setEasing(Easing.backOut).useGlobalTimeScale();
                // Click handlers are attached last, after both buttons exist.
                getWatchButton(rewardScreen).setTask(rewardScreen.module.doubleRewardAction).setScreen(rewardScreen);
                // Collect runs claimAction, while watch runs doubleRewardAction with this screen
                // set on it.
                getCoinButton(rewardScreen).setTask(rewardScreen.module.claimAction);
            }
        }
    }

    @Override
    public RewardScreen showChests(boolean freePick) {
        // Without a free pick, unpicked chests become watch buttons that run watchPickAction. With
        // one, they become bobbing buttons that run pickAction.
        boolean disabled = !freePick;
        // Every chest is rebuilt on each call, so the grid matches the current pick state.
        chestGroup.disposeChildren();
        // Index i goes both to the pick tasks and to gridPosition, so a chest's slot and the index
        // it reports match.
        for (int i = 0; i < module.chestCount(); i++) {
            Node chest;
            // Picked chests always show opened, whatever freePick is.
            if (ScreenBase.isPicked(i)) {
                chest = chestGroup
                        .addSprite("treasure_open")
                        .setColor(UiStyle.lockedColor)
                        .setX(GameConfig.pickIfNotVariantTwo(30, 0).intValue())
                        .owner;
            } else if (disabled) {
                // A locked chest: a button that runs watchPickAction for this index, with a small
                // blue badge and localized watch text.
                chest = chestGroup
                        .addButton("treasure", module.watchPickAction.toTask(i), this)
                        .addImage("button_small_blue")
                        .setImageScale(0.6F)
                        .setY(-20.0F)
                        .owner.addLocalizedText(GameRuntime.localizedStrings.watch)
                        .setY(-10.0F)
                        .owner.getParentNode();
            } else {
                // The chest bobs inside a group that holds its slot.
                chest = chestGroup.createChild();
                Node treasure = chest
                        .addButton("treasure", module.pickAction.toTask(i), this)
                        .owner;
                treasure.getButton().asImageNode()
                        .addParticle(GameGlobals.textureCache.shine)
                        .setScaleFactor(0.6F);
                // Moves between y = -10 and y = 10 over 0.5 seconds with sine easing, repeating.
                // Because it runs on the inner node, the outer chest node keeps its grid position.
                treasure.createMoveAction(new Vector2(0.0F, -10.0F), new Vector2(0.0F, 10.0F), 0.5F)
                        .setEasing(Easing.sineInOut)
                        .repeat();
            }
            // Every chest is drawn at half scale. The grid position from i and chestCount is
            // shifted down by 20 or by 60, depending on the variant.
            chest.setScale(0.5F).setLocation(TimeUtils.gridPosition(i, 160.0F, -180.0F, 3, module.chestCount()).add(new Vector2(0.0F, GameConfig.pickIfNotVariantTwo(Integer.valueOf(-20), Integer.valueOf(-60)).intValue())));
        }
        return this;
    }

    public void showCoinsReward(int coins, String boosterIcon, int boosterCount) {
        // Disposes the current overlay with no null check, so rewardGroup must already exist.
        // rewardShown is not changed here.
        rewardGroup.dispose();
        rewardGroup = root.createChild();
        // Tapping the overlay runs claimListener, which shrinks this group and clears rewardShown.
        rewardGroup.addImageButton(rewardGroup.addSprite(GameGlobals.pixelSprite).setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound).setColor(GameStyles.baseColor).setColorAlpha(0.85F), claimListener, this);
        // Icons sit at 70 times the 0.4 zoom power. Labels sit at y = 0, because the 0.8 zoom
        // power is multiplied by zero.
        float coinY = GameRuntime.computeZoomPower(0.4F) * 70.0F;
        float textY = GameRuntime.computeZoomPower(0.8F) * 0.0F;

        // Unlike the treasure reveal, nothing here is tweened; each item appears at its final
        // place.
        rewardGroup.addSprite("coins").setColor(Styles.white).setScale(0.4F)
                .setPositionXY(GameRuntime.zoomBase * -100.0F, coinY).addParticle(GameGlobals.textureCache.shine);
        rewardGroup.addText("+" + Styles.numberFormat.formatLong(coins))
                .setFontScale(0.9F).setColor(Styles.white)
                .setPosition(GameRuntime.zoomBase * -100.0F, textY);

        rewardGroup.addSprite("button_woodCircle").owner.setPosition(GameRuntime.zoomBase * 100.0F, coinY)
                .addSprite(boosterIcon).setImageScale(0.6F).addParticle(GameGlobals.textureCache.shine)
                .setScaleFactor(0.4F);
        rewardGroup.addText("+" + boosterCount)
                .setFontScale(0.9F).setColor(Styles.white)
                .setPosition(GameRuntime.zoomBase * 100.0F, textY);

        GameRuntime.playSound("Star Collect");
    }

    @Override
    public void onHide() {
        // Hiding follows the same rule as stopping, so a pending reward also keeps a hide from
        // running closeAction.
        onStop();
    }

    public void onStop() {
        // closeAction runs only when no reward is being shown.
        if (!rewardShown) {
            module.closeAction.execute();
        }
    }

    @Override
    public void onBack() {
        // Back closes the screen only when no reward is waiting; otherwise it does nothing.
        if (!rewardShown) {
            module.closeAction.execute();
        }
    }

    @Override
    public Countdown hideAnimation() {
        background.fade(1.0F, 0.0F, BaseScreen.transitionDuration / 2.0F).useGlobalTimeScale().flush();
        // This mirrors showAnimation with swapped ends and pow2In, and returns the frame's
        // countdown.
        return frame.tweenScale(GameRuntime.zoomBase * 1.0F, 0.0F, BaseScreen.transitionDuration / 2.0F).setEasing(Easing.pow2In).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        // All layout is built here, and background and frame must exist before the show or hide
        // animation runs.
        buildButtons();
    }

    public void buildButtons() {
        background = addBackdrop();
        frame = root.addSprite("frame").setY(TimeUtils.centerY());
        // Variant one puts the localized title inside the frame, 45 units below its top edge. A
        // frame 300 high places it at 150 - 45 = 105. Other variants use the shifted cat title.
        if (GameConfig.isVariantOne()) {
            frame.owner.addLocalizedText(GameRuntime.localizedStrings.dailyGift).setY(frame.computeHeight() / 2f - 45.0F).setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {
            CatPopupLevel.buildCatTitleShifted(frame.owner, GameRuntime.localizedStrings.dailyGift);
        }
        // The chest group hangs on the frame's node, so the chests pop in and out with it.
        chestGroup = frame.owner.createChild();
        // Which close button appears depends on the variant. Each one runs closeAction when
        // clicked.
        if (GameConfig.isZeroOrOne()) {
            frame.owner.addButton("closeButton", module.closeAction, this)
                    .setPosition(10.0F, 40.0F).setScale(0.8F);
        } else if (GameConfig.isVariantTwo()) {
            // This branch runs only when isZeroOrOne is false, so the X label's visibility here
            // comes out true.
            frame.owner.addButton("button_circle_yellow", module.closeAction, this)
                    .setPosition(10.0F, 50.0F)
                    .setScale(0.8F)
                    .addText("X")
                    .setVisibility(!GameConfig.isZeroOrOne())
                    .setY(15.0F);
        } else if (GameConfig.isNotVariantTwo()) {
            // Reached only when both earlier tests fail and isNotVariantTwo holds. If no test
            // holds, no close button is added.
            frame.owner.addButton("button_circle_yellow", module.closeAction, this)
                    .setPosition(10.0F, 120.0F).setScale(0.8F).withClickEffect().asImageNode().setImageScale(0.6F).addText("X");
        }
    }

    /**
     * Static accessors that claimListener and the inner tasks use to read and set this screen's
     * fields.
     */
    public static Button getCoinButton(RewardScreen screen) {
        return screen.coinButton;
    }

    public static Button getWatchButton(RewardScreen screen) {
        return screen.watchButton;
    }

    public static Node getRewardGroup(RewardScreen screen) {
        return screen.rewardGroup;
    }

    public static void setCoinButton(RewardScreen screen, Button value) {
        screen.coinButton = value;
    }

    public static void setWatchButton(RewardScreen screen, Button value) {
        screen.watchButton = value;
    }

    public static void setRewardShown(RewardScreen screen, boolean value) {
        screen.rewardShown = value;
    }
}
