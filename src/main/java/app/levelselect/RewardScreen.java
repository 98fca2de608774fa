package app.levelselect;

import animation.AnimationState;
import app.action.GroupAction;
import app.callbacks.Task;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.LevelRewardScreen;
import app.loading.LoadingIcon;
import app.motion.ButtonNode;
import app.scene.Node;
import app.scroll.ScrollConfig;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import easing.Easing;
import game.Assets;
import game.GameGlobals;
import game.GameRuntime;
import game.GameUtils;
import keyframes.KeyframeTrackBase;
import math.Loop;
import math.Vector2;
import ui.modules.ScreenBase;

public class RewardScreen extends ScreenBase<RewardScreen, LevelRewardScreen> {
    public ImageNode leftFrame;
    public ImageNode rightFrame;
    public Node chestGroup;
    public Node rewardGroup;
    public boolean claimed;
    public ButtonNode watchButton;
    public ButtonNode coinButton;

    /**
     * Touch is disabled before the shrink starts, so a second tap cannot start another scale
     * action on the same group. Clearing claimed lets onStop and onBack run the exit counter
     * again.
     */
    public Task claimListener = new Task() {
        @Override
        public void execute() {
            getRewardGroup(RewardScreen.this).setTouchable(false);
            getRewardGroup(RewardScreen.this).createScaleAction(1.0F, 0.0F, ScrollConfig.duration).useGlobalTimeScale().destroyOnComplete();
            GameRuntime.updateSpriteScale("Coins 3");
            setClaimed(RewardScreen.this, false);
        }
    };

    static { loader.NativeLoader.load(); }

    @Override
    public Countdown hideAnimation() {
        // Both frames animate over half the scroll duration. Only the right frame's countdown is
        // returned, so callers wait on that one.
        leftFrame.animateValue(0.0F, 1.0F, ScrollConfig.duration / 2.0F).useGlobalTimeScale().flush();
        return rightFrame.animateOffset(0.0F, GameRuntime.zoomBase * 1.0F, ScrollConfig.duration / 2.0F).setEasing(Easing.EASE_OUT).useGlobalTimeScale().flush();
    }

    /**
     * Resets both buttons, shrinks and destroys the reward group, then clears claimed so leaving
     * the screen runs the exit counter again. Both buttons must already exist.
     */
    public void finishClaim() {
        coinButton.reset();
        watchButton.reset();
        rewardGroup.createScaleAction(1.0F, 0.0F, ScrollConfig.duration).useGlobalTimeScale().destroyOnComplete();
        GameRuntime.updateSpriteScale("Coins 3");
        claimed = false;
    }

    public void showTreasureReward(int rewardType, String rewardName, int amount) {
        // Set first, so onStop and onBack skip the exit counter while a reward is on screen.
        claimed = true;
        // A still-pending group from an earlier reward is removed, so only one reward group is
        // shown at a time.
        if (rewardGroup != null && rewardGroup.isPending())
            rewardGroup.remove();
        rewardGroup = root.addGroup();
        // The overlay starts transparent and fades to 0.85 over 0.2 seconds.
        rewardGroup.addImage(GameGlobals.buildVersion).createPanelWithGlow().setScale(2.0F).setColor(Assets.overlayColor).setAlpha(0.0F).fadeTo(0.85F, 0.2F);

        GroupAction block = new GroupAction(new KeyframeTrackBase[]{GameConfig.scaleCurve, GameConfig.opacityCurve, GameConfig.treasureTable});
        // The treasure clip starts after a 0.2 second delay. TreasureRevealTask runs once the
        // chained animation finishes.
        Node treasureNode = rewardGroup.addGroup().addNodeFromStatus(GameUtils.globalTimeScale());
        ((AnimationState) treasureNode.addSprite("treasure")
                .createTween(AnimationState.class))
                .setClip(block)
                .play()
                .setDelay(0.2F)
                .animateValue(0.0F, 1.0F, 0.2F)
                .flush()
                .startAction(new TreasureRevealTask(this, treasureNode, rewardType, rewardName, amount));
    }

    /**
     * index is used as the label index for the first amount shown.
     */
    public class TreasureRevealTask implements Task {
        public final RewardScreen rewardScreen;
        public final Node container;
        public final int index;
        public final String treasureName;
        public final int amount;

        public TreasureRevealTask(RewardScreen rewardScreen, Node container, int index, String treasureName, int amount) {
            this.rewardScreen = rewardScreen;
            this.container = container;
            this.index = index;
            this.treasureName = treasureName;
            this.amount = amount;
        }

        @Override
        public void execute() {
            // Waits on a 0.533 second fade of the reward group before building the reward
            // contents.
            getRewardGroup(rewardScreen).createFadeAction(new RewardSequence(), 0.533F);
        }

        public class RewardSequence implements Task {
            @Override
            public void execute() {
                GameRuntime.updateSpriteScale(GameConfig.pickByVariant("treasureCute", "Special & Powerup (41)"));
                container.findTextByName(GameGlobals.textureCache.burst).setLayerAlpha(1.5F).setOffset(new Vector2(0.0F, 10.0F));
                container.findTextByName(GameGlobals.textureCache.sparkle).setOffset(GameConfig.pickIfNotVariantTwo(new Vector2(-40.0F, -20.0F), new Vector2(-10.0F, 30.0F)));
                container.addSprite("coins")
                        .setColor(Assets.whiteColor).setScale(0.4F).setPositionXY(GameRuntime.zoomBase * -100.0F, GameRuntime.computeZoomPower(0.4F) * 140.0F)
                        .setRotationZ(GameRuntime.computeZoomPower(0.4F) * 180.0F, 1.0F).setEasing(Easing.EASE_OUT).setSprite(GameGlobals.textureCache.shine);
                container.addText("+" + Assets.labels.label(index))
                        .setFontSize(0.9F).setColor(Assets.whiteColor).setPositionXY(GameRuntime.zoomBase * -100.0F, GameRuntime.computeZoomPower(0.8F) * 70.0F).setRotationZ(GameRuntime.computeZoomPower(0.8F) * 180.0F, 1.0F).setEasing(Easing.EASE_OUT);
                container.addSprite("button_woodCircle").addIcon(treasureName).setScaleValue(0.6F).setPositionXY(GameRuntime.zoomBase * 100.0F, 140.0F * GameRuntime.computeZoomPower(0.4F)).setRotationZ(GameRuntime.computeZoomPower(0.4F) * 180.0F, 1.0F).setEasing(Easing.EASE_OUT).setSprite(GameGlobals.textureCache.shine).setLayerAlpha(0.4F);
                container.addText("+" + amount)
                        .setFontSize(0.9F).setColor(Assets.whiteColor).setPositionXY(GameRuntime.zoomBase * 100.0F, GameRuntime.computeZoomPower(0.8F) * 70.0F).setRotationZ(GameRuntime.computeZoomPower(0.8F) * 180.0F, 1.0F).setEasing(Easing.EASE_OUT);
                // Stored through the static setter so finishClaim can reset this button later.
                setWatchButton(rewardScreen, container.addSpriteDefault("button_long_blue").build().setScale(GameRuntime.zoomBase * 0.8F));
                // Starts disabled and transparent, then fades in over 0.5 seconds while it moves
                // up with a back-out ease.
                getWatchButton(rewardScreen).setEnabled(false)
                        .setAlphaScaled(GameConfig.entryValue(getWatchButton(rewardScreen), true), 1.0F)
                        .setAlpha(0.0F).fadeTo(1.0F, 0.5F).setRoot(1.0F)
                        .setPositionY(GameRuntime.zoomBase * -350.0F)
                        .setRotationZ(GameRuntime.zoomBase * 100.0F, 0.5F).setEasing(Easing.BACK_OUT).setRoot(1.0F);
                getWatchButton(rewardScreen)
                        .addIcon("icon_face_watch")
                        .setOffsetX(-150.0F)
                        .setOffsetY(GameConfig.isShiftedLayout() ? 15.0F : 0.0F)
                        .setScaleValue(0.9F);
                for (TextNode coinNode : GameConfig.buildCoinButtons(getWatchButton(rewardScreen), GameRuntime.timerBridge.rewardType(GameConfig.remoteConfig.rewardIndex), GameConfig.isShiftedLayout() ? 5.0F : 0.0F)) {
                    coinNode
                            .setWidth(30.0F)
                            .setLabelOffset(GameConfig.isShiftedLayout() ? 15.0F : 0.0F);
                }
                LoadingIcon loading = GameUtils.createLoading(getWatchButton(rewardScreen))
                        .setScale(1.7F)
                        .setPositionY(20.0F);
                loading.spinner.start();
                loading.show();

                setCoinButton(rewardScreen, container
                        .addNodeLabel(GameRuntime.timerBridge.iconColor, null)
                        .build()
                        .setScale(GameRuntime.zoomBase * 0.85F));

                // Same entry as the watch button but placed lower (-470 against -350, times
                // zoomBase) and with a 1.2 root value instead of 1.0.
                getCoinButton(rewardScreen)
                        .setEnabled(false)
                        .setAlphaScaled(GameConfig.entryValue(getCoinButton(rewardScreen), true), 1.2F)
                        .setAlpha(0.0F)
                        .fadeTo(1.0F, 0.5F)
                        .setRoot(1.2F)
                        .setPositionY(GameRuntime.zoomBase * -470.0F)
                        .setRotationZ(GameRuntime.zoomBase * 100.0F, 0.5F)
                        .setEasing(Easing.BACK_OUT)
                        .setRoot(1.2F);
                // Click handlers are attached last, after both buttons exist. levelScreen must be
                // a LevelRewardScreen or the cast throws.
                getWatchButton(rewardScreen).setOnClick(((LevelRewardScreen) rewardScreen.levelScreen).watchTask);
                getCoinButton(rewardScreen).setOnClick(((LevelRewardScreen) rewardScreen.levelScreen).collectTask);
            }
        }
    }

    @Override
    public RewardScreen setSubmitEnabled(boolean enabled) {
        boolean disabled = !enabled;
        // Rebuilds every chest from scratch, so calling this again never leaves duplicate chests.
        chestGroup.clearChildren();
        for (int i = 0; i < levelScreen.getCount(); i++) {
            Node chest;
            // Blocked items always show an opened chest, whatever enabled is.
            if (ScreenBase.isItemBlocked(i)) {
                chest = chestGroup
                        .addSprite("treasure_open")
                        .setColor(Assets.openedColor)
                        .setOffsetX(GameConfig.pickIfNotVariantTwo(30, 0).intValue())
                        .node;
            } else if (disabled) {
                chest = chestGroup
                        .addNodeWithSprite("treasure", levelScreen.rewardTypes.get(i), this)
                        .addIcon("button_small_blue")
                        .setScaleValue(0.6F)
                        .setOffsetY(-20.0F)
                        .setCaption(GameRuntime.timerBridge.buttonColor)
                        .setLabelOffset(-10.0F)
                        .node;
            } else {
                chest = chestGroup
                        .addNodeWithSprite("treasure", levelScreen.amounts.get(i), this)
                        .setSprite(GameGlobals.textureCache.shine)
                        .setLayerAlpha(0.6F)
                        .setSizeRange(new Vector2(0.0F, -10.0F), new Vector2(0.0F, 10.0F))
                        .setEasing(Easing.SINE)
                        .setLoop(Loop.create())
                        .node;
            }
            // Each chest sits at its staggered slot, then shifts down by 20 or 60 depending on the
            // variant.
            chest.setScale(0.5F).setVector(GameUtils.staggerDelay(i, 160.0F, -180.0F, 3, levelScreen.getCount()).add(new Vector2(0.0F, GameConfig.pickIfNotVariantTwo(Integer.valueOf(-20), Integer.valueOf(-60)).intValue())));
        }
        return this;
    }

    public void showCoinsReward(int coins, String kind, int stars) {
        // rewardGroup must already exist here. Unlike showTreasureReward, it is removed
        // unconditionally.
        rewardGroup.remove();
        rewardGroup = root.addGroup();
        // Tapping the overlay runs claimListener, which shrinks this group and clears claimed.
        rewardGroup.addImage(GameGlobals.buildVersion).createPanelWithGlow().setScale(2.0F).setColor(Assets.overlayColor).scaleTo(0.85F).setPosition().setOnClick(claimListener).build();
        float coinY = GameRuntime.computeZoomPower(0.4F) * 70.0F;
        // The factor is 0, so the text sits at y = 0 for any finite zoom power.
        float effectY = GameRuntime.computeZoomPower(0.8F) * 0.0F;

        rewardGroup.addSprite("coins").setColor(Assets.whiteColor).setScale(0.4F)
                .setPositionXY(GameRuntime.zoomBase * -100.0F, coinY).setSprite(GameGlobals.textureCache.shine);
        rewardGroup.addText("+" + Assets.labels.label(coins))
                .setFontSize(0.9F).setColor(Assets.whiteColor)
                .setPositionXY(GameRuntime.zoomBase * -100.0F, effectY);

        rewardGroup.addSprite("button_woodCircle").addIcon(kind).setScaleValue(0.6F)
                .setPositionXY(GameRuntime.zoomBase * 100.0F, coinY).setSprite(GameGlobals.textureCache.shine)
                .setLayerAlpha(0.4F);
        rewardGroup.addText("+" + stars)
                .setFontSize(0.9F).setColor(Assets.whiteColor)
                .setPositionXY(GameRuntime.zoomBase * 100.0F, effectY);

        GameRuntime.updateSpriteScale("Star Collect");
    }

    @Override
    public void onStop() {
        // The exit counter runs only when no reward is being shown.
        if (!claimed) {
            ((LevelRewardScreen) levelScreen).exitCounter.execute();
        }
    }

    @Override
    public void onBack() {
        if (!claimed) {
            ((LevelRewardScreen) levelScreen).exitCounter.execute();
        }
    }

    @Override
    public Countdown showAnimation() {
        leftFrame.animateValue(1.0F, 0.0F, ScrollConfig.duration / 2.0F).useGlobalTimeScale().flush();
        // This mirrors hideAnimation with swapped ends and EASE_IN, and returns the right frame's
        // countdown.
        return rightFrame.animateOffset(GameRuntime.zoomBase * 1.0F, 0.0F, ScrollConfig.duration / 2.0F).setEasing(Easing.EASE_IN).useGlobalTimeScale().flush();
    }

    @Override
    public void buildButtons() {
        leftFrame = createFrame();
        rightFrame = root.addImage("frame").setPositionY(GameUtils.globalTimeScale());
        if (GameConfig.isVariantOne()) {
            rightFrame.addTitle(GameRuntime.timerBridge.labelColor).setRotation(45.0F).setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {
            LoadingView.hideFrame(rightFrame, GameRuntime.timerBridge.labelColor);
        }
        // The chest group is attached to the right frame's parent, not to the frame itself.
        chestGroup = rightFrame.getParentNode().addNode(rightFrame.getChildNode());
        // Which close button appears depends on the variant. Each one runs the exit counter when
        // clicked.
        if (GameConfig.isZeroOrOne()) {
            rightFrame.addNodeWithSprite("closeButton", ((LevelRewardScreen) levelScreen).exitCounter, this)
                    .setOffsetXY(10.0F, 40.0F).setScale(0.8F);
        } else if (GameConfig.isVariantTwo()) {
            rightFrame.addNodeWithSprite("button_circle_yellow", ((LevelRewardScreen) levelScreen).exitCounter, this)
                    .setOffsetXY(10.0F, 50.0F)
                    .setScale(0.8F)
                    .setLabel("X")
                    .setVisibleFlag(!GameConfig.isZeroOrOne())
                    .setLabelOffset(15.0F);
        } else if (GameConfig.isNotVariantTwo()) {
            rightFrame.addNodeWithSprite("button_circle_yellow", ((LevelRewardScreen) levelScreen).exitCounter, this)
                    .setOffsetXY(10.0F, 120.0F).setScale(0.8F).setEnabledState().alignCenter().setScaleValue(0.6F).setLabel("X");
        }
    }

    /**
     * Static accessors let the inner task classes reach the screen's fields through the reference
     * they hold.
     */
    public static ButtonNode getCoinButton(RewardScreen screen) {
        return screen.coinButton;
    }

    public static ButtonNode getWatchButton(RewardScreen screen) {
        return screen.watchButton;
    }

    public static Node getRewardGroup(RewardScreen screen) {
        return screen.rewardGroup;
    }

    public static void setCoinButton(RewardScreen screen, ButtonNode value) {
        screen.coinButton = value;
    }

    public static void setWatchButton(RewardScreen screen, ButtonNode value) {
        screen.watchButton = value;
    }

    public static void setClaimed(RewardScreen screen, boolean value) {
        screen.claimed = value;
    }
}
