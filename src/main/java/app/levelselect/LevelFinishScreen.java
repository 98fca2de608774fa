package app.levelselect;

import animation.AnimationSequence;
import app.callbacks.Action;
import app.callbacks.Task;
import app.callbacks.TripleAction;
import app.counter.CounterTween;
import app.game.level.LevelCompleteScreen;
import app.motion.MotionButton;
import app.scene.Node;
import app.screen.ModularScreen;
import app.ui.LoadingView;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.ui.graphic.GraphicComponent;
import clips.AnimationClip;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.GameStyles;
import game.TimeUtils;
import app.config.GameConfig;
import game.config.GameStats;
import loader.NativeLoader;
import skeleton.SkeletonImage;
import util.MathUtils;
import util.Vector2;

/**
 * This is the level-finish overlay. It shows the star ribbon, the treasure progress bar, the coin
 * counter and the scheduled treasure reward with its ad and skip choices.
 */
public class LevelFinishScreen extends ModularScreen<LevelFinishScreen, LevelCompleteScreen> {
    static { NativeLoader.init(); }
    public ImageNode loadingBar;
    public Node ribbonGroup;
    public Node bowGroup;
    public Node currentEffectGroup;
    public TextNode progressLabel;
    public TextNode progressLabelShadow;
    public int starCount;

    public MotionButton backButton;
    public MotionButton nextButton;

    public ImageNode treasureImage;
    public TextNode coinCountLabel;
    public ImageNode coinInfoIcon;
    public TextNode bonusLabel;
    public MotionButton freeCoinsButton;
    public CounterTween coinCounter = new CounterTween(this, true, 1.5f) {
        @Override
        public void onUpdate(final float v) {
            coinCountLabel.setText(GameStyles.numberFormat.format(v));
        }
    };

    public CounterTween progressTween;
    {
        progressTween = new CounterTween(this, true) {
            @Override
            public void onUpdate(final float v) {
                loadingBar.setProgress(v);
            }
        };
    }

    {
        coinsCollectCallback = new TripleAction<MotionButton, MotionButton, Integer>() {
            @Override
            public void accept(final MotionButton mb0, final MotionButton mb1, final Integer coins) {
                // The overlay stops taking input before it fades, and both reward buttons are
                // disabled, so the reward cannot be collected twice.
                currentEffectGroup.setInputEnabled(false).fadeAllTo(0.0f, 0.5f).thenRemove();
                mb0.disable();
                mb1.disable();
                // The next button fades in from alpha 0 because it was hidden when the reward was
                // scheduled.
                nextButton.setVisible(true).setAlpha(0.0f).fadeTo(1.0f, 0.5f);
                backButton.setVisible(true);
                freeCoinsButton.setEnabled(true);
                animateCoins(coins, false);
                GameRuntime.playSound("Coins 3");
            }
        };
        starCollectCallback = new TripleAction<Boolean, Integer, Integer>() {
            @Override
            public void accept(final Boolean showEffect, final Integer coins0, final Integer coins) {
                // Nothing happens when showEffect is false. coins is only displayed, while coins0
                // is the total applied when the backdrop is clicked.
                if (showEffect) {
                    if (currentEffectGroup != null && currentEffectGroup.hasParent()) {
                        currentEffectGroup.remove();
                    }
                    currentEffectGroup = bowGroup.addGroup();
                    // The click-through backdrop is the only way to dismiss this overlay and
                    // collect coins0.
                    currentEffectGroup.addBackdrop(GameGlobals.overlayRegion).fillParent().setScale(2.0f).setColor(GameStyles.baseColor).setColorAlpha(0.85f).asButton().onClick(coinsTweenCallback.toTask(coins0)).build();
                    currentEffectGroup.addImage("coins").setColor(GameStyles.rewardColor).setScale(0.4f).setPosition(0.0f, GameRuntime.scaled(0.4f) * 140.0f).attachParticle(GameGlobals.particles.coinShine);
                    currentEffectGroup.addLabel("+" + GameStyles.numberFormat.format(coins.intValue())).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(0.0f, GameRuntime.scaled(0.8f) * 70.0f);
                    GameRuntime.playSound("Star Collect");
                }
            }
        };
        coinsTweenCallback = new Action<Integer>() {
            @Override
            public void accept(final Integer coins) {
                // Input is turned off first so a second click during the 0.5 s fade cannot collect
                // twice.
                currentEffectGroup.setInputEnabled(false).fadeAllTo(0.0f, 0.5f).thenRemove();
                animateCoins(coins, false);
                // This path leaves the free coins button disabled. buildFinishRibbon resets only
                // its alpha, so it stays disabled until a reward path enables it again.
                freeCoinsButton.disable().fadeTo(0.0f, 1.0f);
                GameRuntime.playSound("Coins 3");
            }
        };
    }

    /**
     * A star that is not earned is left as its "off" image. An earned star is drawn on top of it,
     * as its child.
     */
    public void revealStar(final boolean enable, final GraphicComponent root, final String actual, final float delay) {
        if (!enable) {
            return;
        }
        final ImageNode star = root.addImage(actual);
        final float popScale = 2.0f;
        final float popDuration = 0.12f;
        // The star pops from 0 to 2x over 0.12 s after its delay. It then continues in
        // CounterPopAction, then CounterSettleAction, then StarCountIncrementAction.
        star.setScale(0.0f).scaleTo(popScale, popDuration).delay(delay).ease(Easing.pop).then(new CounterPopAction(star));
    }
    public LevelFinishScreen buildFinishRibbon(final int enable, final int currentStarcount, final boolean enableRewardScheduling, final int coinsCollected, final int coins, final int treasures, final int extraSteps,
            final int widgets, final String reward, final int adTreasures, final int adWidgets) {
        // Free coins become fully visible again in case coinsTweenCallback faded them out earlier.
        freeCoinsButton.setAlpha(1.0f);
        // The starting coin total is set instantly. Later changes tween from it.
        animateCoins(coinsCollected, true);
        GameRuntime.playSound(GameConfig.pickString("Special & Powerup (50)", "winSound"));
        GameRuntime.playSound("Firework (1)");
        // Drop any previous ribbon so repeated calls do not stack overlays and fireworks.
        if (ribbonGroup != null && ribbonGroup.hasParent()) {
            ribbonGroup.remove();
        }
        ribbonGroup = root.addGroup();
        this.ribbonGroup.addImage(GameGlobals.overlayRegion).fillParent().setColor(GameStyles.baseColor).setAlpha(0.0f).fadeTo(0.8f, 0.2f).fadeFromTo(0.8f, 0.0f, 0.5f).delay(1.5f);
        bowGroup = ribbonGroup.addGroup().setScale(1.0f * GameRuntime.scaled(0.5f));
        bowGroup.addParticle(GameGlobals.particles.firework).setPosition(MathUtils.random(-100.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase), MathUtils.random(200.0f * GameRuntime.zoomBase, 250.0f * GameRuntime.zoomBase)).setEffectScale(1.5f);
        bowGroup.addParticle(GameGlobals.particles.firework).setPosition(MathUtils.random(-100.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase), MathUtils.random(50.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase)).setEffectScale(1.5f);
        bowGroup.addParticle(GameGlobals.particles.firework).setPosition(MathUtils.random(-100.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase), MathUtils.random(-150.0f * GameRuntime.zoomBase, -50.0f * GameRuntime.zoomBase)).setEffectScale(1.5f);
        GraphicComponent finishRibbon;
        if (GameConfig.useRibbon()) {
            finishRibbon = bowGroup.addImage("finishRibbon").addCenteredImage("finishRibbon_" + GameRuntime.settings.ribbonVariant.get());
        }
        else {
            finishRibbon = bowGroup.addImage("finishBow").resize(0.75f).withText(GameRuntime.texts.bowLabel).setFontScale(1.4f).setTextY(510.0f);
        }
        finishRibbon.animateIn(0.0f, 0.8f, 0.7f).ease(Easing.drift).setAlpha(0.0f).fadeTo(1.0f, 0.3f).setY(GameConfig.pick(GameConfig.pickInt(250, 270), 170).intValue() * GameRuntime.zoomBase);
        if (GameConfig.showAnimals()) {
            finishRibbon.addCenteredImage("animals").setOffsetY(-150.0f).toBack();
        }
        final ImageNode star1 = finishRibbon.addImage("finishRibbon_star1_off").setPosition(-160.0f, 166.0f);
        final ImageNode star2 = finishRibbon.addImage("finishRibbon_star2_off").setPosition(0.0f, 195.0f);
        final ImageNode star3 = finishRibbon.addImage("finishRibbon_star3_off").setPosition(160.0f, 169.0f);
        // The bar starts at currentStarcount without tweening. Each revealed star adds one when
        // its fly-in ends, so the bar finishes at currentStarcount + enable, capped at the goal.
        starCount = currentStarcount;
        updateProgress(true);
        this.revealStar(enable >= 1, star1, "finishRibbon_star1", 0.4f);
        this.revealStar(enable >= 2, star2, "finishRibbon_star2", 0.6f);
        this.revealStar(enable >= 3, star3, "finishRibbon_star3", 0.8f);
        // While the reward runs, navigation and free coins are locked. Only coinsCollectCallback
        // or the non-effect branch of createCoinsCollectAction turn them back on.
        if (enableRewardScheduling) {
            nextButton.setVisible(false);
            backButton.setVisible(false);
            freeCoinsButton.setEnabled(false);
            // the reward shows up once every star animation is over
            final float adReady = enable * 0.2f + 1.12f + 0.08f + 0.8f + 0.2f;
            this.scheduleReward(coins, adReady, treasures, extraSteps, widgets, reward, adTreasures, adWidgets);
        }
        return this;
    }
    public final void scheduleReward(final int coins, final float t, final int rewardA, final int rewardB,
                                final int rewardC, final String icon, final int bonus, final int rewardD) {
        // currentEffectGroup is shared by the star, free-coin and reward overlays. Removing the
        // old one keeps only one overlay live at a time.
        if (currentEffectGroup != null && currentEffectGroup.hasParent()) {
            currentEffectGroup.remove();
        }
        currentEffectGroup = bowGroup.addGroup();
        currentEffectGroup.schedule(new RewardRevealAction(coins, icon, bonus, rewardA, rewardB, rewardC, rewardD), t);
    }
    /**
     * The counter holds an absolute total. animateTo moves the display to coins, not by coins, so
     * callers pass the new total.
     */
    public LevelFinishScreen animateCoins(final int coins, final boolean init) {
        if (init) {
            coinCounter.setValue((float)coins);
        }
        else {
            coinCounter.animateTo((float)coins);
        }
        return this;
    }
    public void setBonusText(final int bonus) {
        // bonusLabel exists only when bonusEnabled, so this does nothing otherwise.
        if (bonusLabel != null) {
            // -1 is the marker for no bonus and shows the no-bonus text instead of a number.
            if (bonus == -1) {
                bonusLabel.showText(GameRuntime.texts.noBonusLabel);
            }
            else {
                bonusLabel.setText(GameRuntime.texts.bonusPrefix.get() + bonus);
            }
        }
    }
    public void updateProgress(final boolean init) {
        // The clamp keeps the bar fraction at or below 1 when stars push past the goal. For
        // example, 13 stars with a goal of 20 gives 0.65.
        if (starCount > GameConfig.rules.treasureGoal) {
            starCount = GameConfig.rules.treasureGoal;
        }
        if (init) {
            progressTween.setValue(starCount / (float)GameConfig.rules.treasureGoal);
        }
        else {
            progressTween.animateTo(starCount / (float)GameConfig.rules.treasureGoal);
        }
        // The label's denominator comes from the stored treasureTarget stat, while the bar
        // fraction uses rules.treasureGoal.
        progressLabelShadow.setText(starCount + "/" + GameRuntime.readInt(GameStats.treasureTarget));
        progressLabel.setText(starCount + "/" + GameRuntime.readInt(GameStats.treasureTarget));
    }
    @Override
    public void createContent() {
        (backButton = root.addButton("button_woodCircle", ((LevelCompleteScreen) this.module).replayAction, this).alignTopLeft(80.0f, 80.0f + TimeUtils.topInset()).setScale(0.85f * GameRuntime.zoomBase)).addCenteredImage("icon_face_back").resize(0.5f).setOffsetX(-1.0f);
        // The leaderboard button is built only when the leaderboard is enabled and is not kept in
        // a field.
        if (GameConfig.leaderboardEnabled) {
            root.addButton("button_woodCircle", ((LevelCompleteScreen) this.module).shareAction, this).alignTopRight(80.0f, 80.0f + TimeUtils.topInset()).setScale(0.85f * GameRuntime.zoomBase).addCenteredImage("icon_face_leaderboard").resize(0.5f).setOffsetX(-1.0f);
        }
        coinInfoIcon = root.addImage("info_coin").setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameConfig.pickFloat(-10.0f - 50.0f * GameRuntime.zoomSteps, 0.0f * GameRuntime.zoomBase).floatValue()).setScale(GameRuntime.zoomBase);
        coinCountLabel = coinInfoIcon.addLabel("0").setColor(GameConfig.pickColor(GameConfig.altCoinColor, GameStyles.coinColor)).setFontScale(0.7f).setPaddingX(30.0f);
        // A click runs starCollectListener with starCollectCallback, and the button shares the
        // coin icon's y position.
        freeCoinsButton = root.addButton("coins", ((LevelCompleteScreen) this.module).starCollectListener.toTask(starCollectCallback), this).setPosition(150.0f * GameRuntime.zoomBase, coinInfoIcon.getY()).setScale(1.3f * GameRuntime.zoomBase);
        freeCoinsButton.getIcon().resize(0.4f).addCenteredImage("button_supperMini_blue").setOffsetY(-30.0f).resize(0.8f).addText("Free", GameConfig.useAltFont() ? GameConfig.altFont : GameConfig.defaultFont()).useAltLayout(GameConfig.useAltFont()).setColorAlpha(0.5f).setColor(GameStyles.baseColor).setFontScale(0.3f).setTextOffset(5.0f, -27.0f).addShadow("Free").setFontScale(0.3f).setTextOffset(5.0f, -27.0f).addCenteredImage("icon_face_watch").resize(0.17f).setOffset(-18.0f, -28.0f).setColor(GameStyles.baseColor).setColorAlpha(0.4f).addCenteredImage("icon_face_watch").resize(0.15f).setOffset(-18.0f, -28.0f);
        TimeUtils.attachLoadingView(freeCoinsButton);
        freeCoinsButton.attachParticle(GameGlobals.particles.coinShine).behindParent().setEffectScale(0.3f);
        final ImageNode loadingFrame = root.addImage("loading_bar").setPosition(-25.0f * GameRuntime.zoomBase, -160.0f * GameRuntime.zoomBase).setScale(1.1f * GameRuntime.zoomBase);
        loadingBar = loadingFrame.addImage("loading_bar2");
        (treasureImage = loadingBar.addImage("treasure").setScale(0.5f).setX(0.0f)).addCenteredImage("treasure").setColor(GameStyles.baseColor).setColorAlpha(0.4f).resize(1.07f).toBack();
        progressLabel = loadingBar.addFontLabel("13/20", GameConfig.useAltFont() ? GameConfig.altFont : GameConfig.defaultFont()).useAltLayout(GameConfig.useAltFont()).setScale(0.5f).setColor(GameConfig.progressColor);
        progressLabelShadow = loadingBar.addLabel("13/20").setScale(0.5f);
        // The next button sits lower when bonusEnabled, leaving room for the bonus label at -315.
        nextButton = root.addButton("button_long_green", ((LevelCompleteScreen) this.module).nextLevelAction, this).setY((GameConfig.bonusEnabled ? -500 : -420) * GameRuntime.zoomBase).setScale(GameConfig.pick(0.9f, 0.8f).floatValue() * GameRuntime.zoomBase);
        GameConfig.setButtonText(nextButton, GameRuntime.texts.nextLabel, (float)(GameConfig.useAltFont() ? GameConfig.pickInt(5, 20).intValue() : 0));
        if (GameConfig.bonusEnabled) {
            bonusLabel = root.addTextButton("", ((LevelCompleteScreen) this.module).shareAction, this).setY(-315.0f * GameRuntime.zoomBase).setScale(1.0f * GameRuntime.zoomBase).getLabel();
        }
    }
    public TripleAction<MotionButton, MotionButton, Integer> coinsCollectCallback;
    public TripleAction<Boolean, Integer, Integer> starCollectCallback;
    public Action<Integer> coinsTweenCallback;

    /**
     * Here coinsA is the new coin total to apply, while coins1 and coinsB are only shown. bonus is
     * not read.
     */
    public final Task createCoinsCollectAction(final MotionButton adButton0, final MotionButton adButton1, final Integer coinsA, final Boolean enableEffect, final Integer coins1, final String icon, final Integer bonus, final int coinsB) {
        return new Task() {
            @Override
            public void execute() {
                // When true, the overlay is rebuilt around the two amounts and nothing is
                // collected until the backdrop is clicked. When false, the reward is collected at
                // once.
                if (enableEffect) {
                    // This has no null check, so currentEffectGroup must already exist.
                    // scheduleReward creates it before any button that can reach this task.
                    currentEffectGroup.remove();
                    currentEffectGroup = bowGroup.addGroup();
                    currentEffectGroup.addBackdrop(GameGlobals.overlayRegion).fillParent().setScale(2f).setColor(GameStyles.baseColor).setColorAlpha(0.85f).asButton().onClick(coinsCollectCallback.createTask(adButton0, adButton1, coinsA)).build();

                    currentEffectGroup.addImage("coins").setColor(GameStyles.rewardColor).setScale(0.4f).setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.4f) * 140.0f).attachParticle(GameGlobals.particles.coinShine);
                    currentEffectGroup.addLabel("+" + GameStyles.numberFormat.format(coins1.intValue())).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.8f) * 70.0f);

                    currentEffectGroup.addImage("button_woodCircle").addCenteredImage(icon).resize(0.6f).setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.4f) * 140.0f).attachParticle(GameGlobals.particles.coinShine).setEffectScale(0.4f);
                    currentEffectGroup.addLabel("+" + coinsB).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.8f) * 70.0f);
                }
                else {
                    currentEffectGroup.fadeAllTo(0.0f, 0.5f).thenRemove();
                    adButton0.disable();
                    adButton1.disable();
                    nextButton.setVisible(true).setAlpha(0.0f).fadeTo(1.0f, 0.5f);
                    backButton.setVisible(true);
                    freeCoinsButton.setEnabled(true);
                    animateCoins(coinsA, false);
                    GameRuntime.playSound("Coins 3");
                }
            }
        };
    }
    /**
     * Only the coin target differs between the two outcomes: coinsA0 when the ad result is true,
     * coinsA1 when it is false. Everything else is passed through unchanged.
     */
    public final Action<Boolean> createRewardTweenCallback(final MotionButton adButton0, final MotionButton adButton1, final int coinsA0, final int coinsA1, final int coins1, final String icon, final int bonus, final int coinsB) {
        return new Action<Boolean>() {
            @Override
            public void accept(final Boolean ad) {
                if (ad) {
                    createCoinsCollectAction(adButton0, adButton1, coinsA0, ad, coins1, icon, bonus, coinsB).execute();
                }
                else {
                    createCoinsCollectAction(adButton0, adButton1, coinsA1, ad, coins1, icon, bonus, coinsB).execute();
                }
            }
        };
    }
    private class CounterPopAction implements Task {
        private final ImageNode star;

        CounterPopAction (final ImageNode star) {
            this.star = star;
        }
        @Override
        public void execute() {
            star.emitParticle(GameGlobals.particles.starSparkle).setEffectScale(3.0f);
            // Settling back to 1.0 takes 0.08 s and only then starts the spin and fly-in.
            star.scaleTo(1.0f, 0.08f).ease(Easing.settle).then(new CounterSettleAction(this));
        }
    }
    private class CounterSettleAction implements Task {
        private final CounterPopAction parent;
        CounterSettleAction(final CounterPopAction parent) {
            this.parent = parent;
        }

        // spins the star and flies it into the treasure
        @Override
        public void execute() {
            GameRuntime.playSound("Special & Powerup (6)");
            // The treasure position is read once, when this step starts. Moving treasureImage
            // afterwards does not redirect a star already in flight.
            parent.star.pulse(4.0f).rotateFromTo(0.0f, 720.0f, 0.8f).delay(0.8f).ease(Easing.spin).scaleTo(0.15f, 0.8f).delay(0.8f).ease(Easing.glide).moveTo(treasureImage.positionFor(parent.star), 0.8f).delay(0.8f).ease(Easing.glide).thenRemove().then(new StarCountIncrementAction(this));
        }
    }
    private class StarCountIncrementAction implements Task {
        private final CounterSettleAction parent;
        StarCountIncrementAction(final CounterSettleAction parent) {
            this.parent = parent;
        }
        @Override
        public void execute() {
            // Increment before updating the progress, so the clamp in updateProgress catches a
            // star that lands beyond the goal.
            starCount++;
            updateProgress(false);
            treasureImage.pulse(2.0f);
            GameRuntime.playSound("zapsplat_cartoon_pop_002_46048 (2)");
        }
    }

    private class RewardRevealAction implements Task {
        private final String iconName;
        private final int bonus;
        private final int coins;
        private final int rewardA;
        private final int rewardB;
        private final int rewardC;
        private final int rewardD;
        /**
         * The argument order differs from scheduleReward's parameters: icon and bonus come before
         * rewardA–rewardD.
         */
        RewardRevealAction(final int coins, final String iconName, final int bonus, final int rewardA, final int rewardB, final int rewardC, final int rewardD) {
            this.coins = coins;
            this.iconName = iconName;
            this.bonus = bonus;
            this.rewardA = rewardA;
            this.rewardB = rewardB;
            this.rewardC = rewardC;
            this.rewardD = rewardD;
        }
        @Override
        public void execute() {
            currentEffectGroup.addBackdrop(GameGlobals.overlayRegion).fillParent().setScale(2.0f).setColor(GameStyles.baseColor).setAlpha(0.0f).fadeTo(0.85f, 0.2f);
            // Appear, open and idle play in order. The panel contents wait until awaitAnimation
            // finishes.
            final AnimationSequence treasureAnimation = new AnimationSequence(new AnimationClip[]{GameConfig.treasureAppear, GameConfig.treasureOpen, GameConfig.treasureIdle});
            final Node panel = currentEffectGroup.addGroup().placeAt(TimeUtils.screenCenter());
            panel.addImage("treasure").convertTo(SkeletonImage.class).setSequence(treasureAnimation).play().setTimeScale(0.2f).fadeFromTo(0.0f, 1.0f, 0.2f).awaitAnimation().then(new TreasureSpawnAction(this, panel));
        }
    }

    private class TreasureSpawnAction implements  Task {
        private final RewardRevealAction parent;
        private final Node panel;
        TreasureSpawnAction(final RewardRevealAction parent, final Node node) {
            this.parent = parent;
            this.panel = node;
        }
        @Override
        public void execute() {
            // The reward panel is filled in only after this extra delay, counted from the end of
            // the treasure animation.
            currentEffectGroup.schedule(new RewardPanelAction(this), 0.533f);
        }
    }

    private class RewardPanelAction implements Task {
        private final TreasureSpawnAction parent;
        RewardPanelAction(final TreasureSpawnAction parent) {
            this.parent = parent;
        }
        @Override
        public void execute() {
            GameRuntime.playSound(GameConfig.pickString("treasureCute", "Special & Powerup (41)"));
            parent.panel.addParticle(GameGlobals.particles.treasureBurst).setEffectScale(1.5f).setEmitOffset(new Vector2(0.0f, 10.0f));
            parent.panel.addParticle(GameGlobals.particles.treasureGlow).setEmitOffset(GameConfig.pick(new Vector2(-40.0f, -20.0f), new Vector2(-10.0f, 30.0f)));
            parent.panel.addImage("coins").setColor(GameStyles.rewardColor).setScale(0.4f).setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.4f) * 140.0f).riseBy(GameRuntime.scaled(0.4f) * 180.0f, 1.0f).ease(Easing.drift).attachParticle(GameGlobals.particles.coinShine);
            parent.panel.addLabel("+" + GameStyles.numberFormat.format(parent.parent.coins)).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.8f) * 70.0f).riseBy(GameRuntime.scaled(0.8f) * 180.0f, 1.0f).ease(Easing.drift);
            parent.panel.addImage("button_woodCircle").addCenteredImage(parent.parent.iconName).resize(0.6f).setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.4f) * 140.0f).riseBy(GameRuntime.scaled(0.4f) * 180.0f, 1.0f).ease(Easing.drift).attachParticle(GameGlobals.particles.coinShine).setEffectScale(0.4f);
            parent.panel.addLabel("+" + parent.parent.bonus).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.scaled(0.8f) * 70.0f).riseBy(GameRuntime.scaled(0.8f) * 180.0f, 1.0f).ease(Easing.drift);
            final MotionButton adButton0 = parent.panel.buttonBuilder("button_long_blue").build().setScale(0.8f * GameRuntime.zoomBase);

            // The ad button slides in over 1.0 s and the skip button over 1.2 s, so skip always
            // shows up after the ad offer.
            adButton0.setVisible(false).slideIn(GameConfig.hiddenPosition(adButton0, true), 1.0f).setAlpha(0.0f).fadeTo(1.0f, 0.5f).delay(1.0f).setY(-350.0f * GameRuntime.zoomBase).riseBy(100.0f * GameRuntime.zoomBase, 0.5f).ease(Easing.pop).delay(1.0f);
            adButton0.addCenteredImage("icon_face_watch").setOffsetX(-150.0f).setOffsetY((float)(GameConfig.useAltFont() ? 15 : 0)).resize(0.9f);

            for (final TextNode p0 : GameConfig.setButtonText(adButton0, GameRuntime.texts.adRewardLabel(GameConfig.rules.adReward), (float)(GameConfig.useAltFont() ? 5 : 0))) {
                p0.setPaddingX(30.0f).setPaddingY((float)(GameConfig.useAltFont() ? 15 : 0));
            }
            // The loading view is shown with its spinner hidden at first.
            final LoadingView popup = TimeUtils.attachLoadingView(adButton0).setScale(1.7f).setY(20.0f);
            popup.spinner.hide();
            popup.show();

            final MotionButton skipButton = parent.panel.textButtonBuilder(GameRuntime.texts.skipLabel, null).build().setScale(0.85f * GameRuntime.zoomBase);
            skipButton.setVisible(false).slideIn(GameConfig.hiddenPosition(skipButton, true), 1.2f).setAlpha(0.0f).fadeTo(1.0f, 0.5f).delay(1.2f).setY(-470.0f * GameRuntime.zoomBase).riseBy(100.0f * GameRuntime.zoomBase, 0.5f).ease(Easing.pop).delay(1.2f);

            // The ad listener hands back a Boolean. True rebuilds the overlay, and its backdrop
            // click later animates coins to rewardA. False acts like skip and goes straight to
            // rewardB.
            adButton0.onClick(((LevelCompleteScreen) module).adListener.toTask(createRewardTweenCallback(adButton0, skipButton, parent.parent.rewardA, parent.parent.rewardB, parent.parent.rewardC, parent.parent.iconName, parent.parent.bonus, parent.parent.rewardD)));
            // Skip never shows the effect overlay. It tears down the reward, disables both
            // buttons, restores navigation and animates coins to rewardB.
            skipButton.onClick(((LevelCompleteScreen) module).skipListener.toTask(createCoinsCollectAction(adButton0, skipButton, parent.parent.rewardB, false, parent.parent.rewardC, parent.parent.iconName, parent.parent.bonus, parent.parent.rewardD)));
        }
    }
}
