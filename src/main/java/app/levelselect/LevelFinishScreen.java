/*
 * Builds and animates the level-complete screen: a dimmed ribbon or bow with fireworks, up to
 * three stars that pop in and fly into a chest progress bar, a coin counter, and an optional
 * delayed chest reward offering an ad-doubled payout. createContent lays out the lasting controls,
 * buildFinishRibbon starts each finish sequence and, when asked, calls scheduleReward, whose chain
 * of Task classes builds the chest and reward panel step by step. Each earned star runs a chain of
 * completion listeners (pop, settle, fly, increment) that bumps starCount and re-runs
 * updateProgress. Overlays share currentEffectGroup, which each builder replaces with a fresh
 * child of bowGroup. Collecting a reward, by skip, by ad result or by a backdrop click, fades that
 * group out, tweens the coin counter to the new total and, for the chest reward, re-enables the
 * navigation buildFinishRibbon switched off.
 */
package app.levelselect;

import animation.AnimationState;
import app.callbacks.Action;
import app.callbacks.Task;
import app.callbacks.TripleAction;
import app.counter.CounterTween;
import app.game.level.LevelCompleteScreen;
import app.motion.Button;
import app.scene.Node;
import app.screen.ModularScreen;
import app.ui.LoadingView;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.ui.graphic.GraphicComponent;
import app.action.GroupAction;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.GameStyles;
import game.TimeUtils;
import app.config.GameConfig;
import loader.NativeLoader;
import keyframes.KeyframeTrackBase;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;

public class LevelFinishScreen extends ModularScreen<LevelFinishScreen, LevelCompleteScreen> {
    static { NativeLoader.init(); }
    /**
     * Fill image inside the loading_bar frame; progressTween sets its progress to starCount /
     * chestGoal, for example 13 of 20 gives 0.65.
     */
    public ImageNode loadingBar;
    /**
     * Root of the current finish sequence, holding the dim, fireworks and ribbon;
     * buildFinishRibbon replaces it on each call.
     */
    public Node ribbonGroup;
    public Node bowGroup;
    /**
     * Child of bowGroup holding whichever overlay is up: the free-coins popup, the chest reward
     * panel or the doubled-reward view. Builders replace it with a fresh child, and the collect
     * paths fade it out and dispose it.
     */
    public Node currentEffectGroup;
    public TextNode progressLabel;
    public TextNode progressLabelShadow;
    /**
     * Stars shown on the chest bar: seeded from currentStarcount, bumped once per star that lands,
     * and clamped by updateProgress to the chest goal.
     */
    public int starCount;

    public Button backButton;
    public Button nextButton;

    public ImageNode treasureImage;
    public TextNode coinCountLabel;
    public ImageNode coinInfoIcon;
    public TextNode rankLabel;
    public Button freeCoinsButton;
    /**
     * Coin label counter; animateCoins either jumps it or tweens it, and each value it produces is
     * formatted into coinCountLabel.
     */
    public CounterTween coinCounter = new CounterTween(this, true, 1.5f) {
        @Override
        public void onUpdate(final float value) {
            coinCountLabel.setText(GameStyles.numberFormat.formatDouble(value));
        }
    };

    public CounterTween progressTween;
    {
        // Bar counter; its values come from updateProgress as fractions from 0 to 1, because
        // starCount is clamped to the goal before dividing.
        progressTween = new CounterTween(this, true) {
            @Override
            public void onUpdate(final float value) {
                loadingBar.setProgress(value);
            }
        };
    }

    {
        // Backdrop-click handler for the doubled-reward overlay built by createCoinsCollectAction.
        // Making the group untouchable first means the fading backdrop takes no further clicks;
        // then both reward buttons are disabled, next fades back in and back and free-coins become
        // usable again, undoing what buildFinishRibbon switched off.
        coinsCollectCallback = new TripleAction<Button, Button, Integer>() {
            @Override
            public void accept(final Button adButton, final Button skipButton, final Integer coinTotal) {
                fadeOutAndRemove(currentEffectGroup.setTouchable(false), 0.5f);
                adButton.disable();
                skipButton.disable();
                nextButton.setActive(true).setAlpha(0.0f).fadeTo(1.0f, 0.5f);
                backButton.setActive(true);
                freeCoinsButton.setEnabled(true);
                animateCoins(coinTotal, false);
                GameRuntime.playSound("Coins 3");
            }
        };
        // Handler given to module.freeCoinsAction in createContent; that action supplies the three
        // values. When shown, a pending overlay is disposed and a fresh one is built with a
        // full-screen 0.85-alpha backdrop, the coin image with its shine and the "+coins" text.
        starCollectCallback = new TripleAction<Boolean, Integer, Integer>() {
            @Override
            public void accept(final Boolean showEffect, final Integer coinTotal, final Integer coins) {
                // Nothing happens when showEffect is false. coins is only displayed, while
                // coinTotal is the total applied when the backdrop is clicked.
                if (showEffect) {
                    if (currentEffectGroup != null && currentEffectGroup.isPending()) {
                        currentEffectGroup.dispose();
                    }
                    currentEffectGroup = bowGroup.createChild();
                    // The click-through backdrop is the only way to dismiss this overlay and
                    // collect coinTotal.
                    currentEffectGroup.addImageButton(currentEffectGroup.addSprite(GameGlobals.pixelSprite).setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound).setColor(GameStyles.baseColor).setColorAlpha(0.85f), coinsTweenCallback.toTask(coinTotal), LevelFinishScreen.this);
                    currentEffectGroup.addSprite("coins").setColor(GameStyles.rewardColor).setImageScale(0.4f).setPositionXY(0.0f, GameRuntime.computeZoomPower(0.4f) * 140.0f).addParticle(GameGlobals.textureCache.coinShine);
                    currentEffectGroup.addText("+" + GameStyles.numberFormat.formatLong(coins.intValue())).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(0.0f, GameRuntime.computeZoomPower(0.8f) * 70.0f);
                    GameRuntime.playSound("Star Collect");
                }
            }
        };
        // Backdrop-click handler for the free-coins overlay, run with coinTotal through toTask.
        // Besides fading the overlay and tweening the counter, it disables the free-coins button
        // and fades it out over 1 s, so it cannot be clicked again until re-enabled.
        coinsTweenCallback = new Action<Integer>() {
            @Override
            public void accept(final Integer coins) {
                fadeOutAndRemove(currentEffectGroup.setTouchable(false), 0.5f);
                animateCoins(coins, false);
                freeCoinsButton.disable().fadeTo(0.0f, 1.0f);
                GameRuntime.playSound("Coins 3");
            }
        };
    }

    /**
     * Unearned stars keep only their grey off image. An earned star is added as a child of
     * offStar, pops from scale 0 to 2 in 0.12 s with backOut after delay, then CounterPopAction,
     * CounterSettleAction and StarCountIncrementAction run in turn as completion listeners.
     */
    public void revealStar(final boolean earned, final GraphicComponent offStar, final String imageName, final float delay) {
        if (!earned) {
            return;
        }
        final ImageNode star = offStar.addImage(imageName);
        final float popScale = 2.0f;
        final float popDuration = 0.12f;
        star.setImageScale(0.0f).buildScaleTween(0.0f, popScale, popDuration).startWithDelay(delay).setEasing(Easing.backOut).setCompleteListener(new CounterPopAction(star)).flush();
    }
    /**
     * startCoins is set on the counter without tweening, so the label shows the balance before the
     * reward; the collect paths later tween it to the new total. stars and currentStarcount feed
     * the bar, and the remaining amounts and booster values are used only when
     * enableRewardScheduling is true, by forwarding them to scheduleReward.
     */
    public LevelFinishScreen buildFinishRibbon(final int stars, final int currentStarcount, final boolean enableRewardScheduling, final int startCoins, final int coins, final int doubledCoinTotal, final int coinTotal,
            final int doubledCoins, final String boosterIcon, final int boosterCount, final int doubledBoosterCount) {
        // Restores the free-coins button, which coinsTweenCallback fades to alpha 0, for the new
        // sequence.
        freeCoinsButton.setAlpha(1.0f);
        animateCoins(startCoins, true);
        GameRuntime.playSound(GameConfig.pickIfNotVariantTwo("Special & Powerup (50)", "winSound"));
        GameRuntime.playSound("Firework (1)");
        // Replaying the sequence replaces an old ribbon still in progress instead of layering a
        // second one over it.
        if (ribbonGroup != null && ribbonGroup.isPending()) {
            ribbonGroup.dispose();
        }
        ribbonGroup = root.createChild();
        // Full-screen pixel sprite sized from the bounds; it starts transparent.
        ImageNode dim = this.ribbonGroup.addSprite(GameGlobals.pixelSprite).setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound).setColor(GameStyles.baseColor).setColorAlpha(0.0f);
        dim.fadeTo(0.8f, 0.2f).flush();
        // Dim timeline: it reaches 0.8 at 0.2 s, holds, then from 1.5 s fades from 0.8 to 0 over
        // 0.5 s, so it is clear by 2.0 s.
        dim.fade(0.8f, 0.0f, 0.5f).startWithDelay(1.5f).flush();
        // The fireworks, ribbon and later overlays are all children of bowGroup, so this zoom
        // scale applies to every one of them.
        bowGroup = ribbonGroup.createChild().setScale(1.0f * GameRuntime.computeZoomPower(0.5f));
        // Three fireworks at random anchors in a high, middle and low band, each with x in -100 to
        // 100; with zoomBase 1 this first one lands at y 200 to 250.
        bowGroup.addParticle(GameGlobals.textureCache.firework).setAnchorXY(MathUtils.random(-100.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase), MathUtils.random(200.0f * GameRuntime.zoomBase, 250.0f * GameRuntime.zoomBase)).setScaleFactor(1.5f);
        bowGroup.addParticle(GameGlobals.textureCache.firework).setAnchorXY(MathUtils.random(-100.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase), MathUtils.random(50.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase)).setScaleFactor(1.5f);
        bowGroup.addParticle(GameGlobals.textureCache.firework).setAnchorXY(MathUtils.random(-100.0f * GameRuntime.zoomBase, 100.0f * GameRuntime.zoomBase), MathUtils.random(-150.0f * GameRuntime.zoomBase, -50.0f * GameRuntime.zoomBase)).setScaleFactor(1.5f);
        ImageNode finishRibbon;
        if (GameConfig.isNotVariantTwo()) {
            // The ribbon carries the art of the game variant.
            finishRibbon = bowGroup.addSprite("finishRibbon");
            finishRibbon.addImage("finishRibbon_" + GameConfig.getPlatformId());
        }
        else {
            finishRibbon = bowGroup.addSprite("finishBow");
            finishRibbon.owner.addLocalizedText(GameRuntime.localizedStrings.levelComplete).setFontScale(1.4f).setY(510.0f);
        }
        // The y is picked by variant among 250, 270 and 170, then multiplied by zoomBase.
        finishRibbon.owner.setPosition(0.0f, GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(250, 270), 170).intValue() * GameRuntime.zoomBase);
        // The ribbon or bow pops in to 0.8 (the bow resized to 0.75 of that) with what it carries:
        // the title, the animals and the stars are placed in its frame and scaled with it.
        finishRibbon.tweenScale(0.0f, 0.8f * GameConfig.pickIfNotVariantTwo(1.0f, 0.75f).floatValue(), 0.7f).setEasing(Easing.pow2Out).flush();
        finishRibbon.setColorAlpha(0.0f).fadeTo(1.0f, 0.3f).flush();
        if (GameConfig.isVariantTwo()) {
            finishRibbon.addCenteredImage("animals").setY(-150.0f).toBack();
        }
        // Off stars sit left, center and right; the center one is set slightly higher, at 195
        // against 166 and 169.
        final ImageNode star1 = finishRibbon.addImage("finishRibbon_star1_off");
        star1.owner.setPosition(-160.0f, 166.0f);
        final ImageNode star2 = finishRibbon.addImage("finishRibbon_star2_off");
        star2.owner.setPosition(0.0f, 195.0f);
        final ImageNode star3 = finishRibbon.addImage("finishRibbon_star3_off");
        star3.owner.setPosition(160.0f, 169.0f);
        // The bar starts at currentStarcount without tweening. Each revealed star adds one when
        // its fly-in ends, so the bar finishes at currentStarcount + stars, capped at the goal.
        starCount = currentStarcount;
        updateProgress(true);
        // Start times step by 0.2 s (0.4, 0.6, 0.8), so star n starts at 0.2 + 0.2n s; rewardDelay
        // below depends on this spacing.
        this.revealStar(stars >= 1, star1, "finishRibbon_star1", 0.4f);
        this.revealStar(stars >= 2, star2, "finishRibbon_star2", 0.6f);
        this.revealStar(stars >= 3, star3, "finishRibbon_star3", 0.8f);
        // Navigation and free coins stay off until the reward is collected; the collect paths at
        // coinsCollectCallback and createCoinsCollectAction turn them back on.
        if (enableRewardScheduling) {
            nextButton.setActive(false);
            backButton.setActive(false);
            freeCoinsButton.setEnabled(false);
            // the reward shows up once every star animation is over
            final float rewardDelay = stars * 0.2f + 1.12f + 0.08f + 0.8f + 0.2f;
            this.scheduleReward(coins, rewardDelay, doubledCoinTotal, coinTotal, doubledCoins, boosterIcon, boosterCount, doubledBoosterCount);
        }
        return this;
    }
    /**
     * Schedules RewardRevealAction on a fresh child of bowGroup after delay seconds; bowGroup must
     * exist, so buildFinishRibbon has to run first.
     */
    public final void scheduleReward(final int coins, final float delay, final int doubledCoinTotal, final int coinTotal,
                                final int doubledCoins, final String boosterIcon, final int boosterCount, final int doubledBoosterCount) {
        if (currentEffectGroup != null && currentEffectGroup.isPending()) {
            currentEffectGroup.dispose();
        }
        currentEffectGroup = bowGroup.createChild();
        currentEffectGroup.schedule(new RewardRevealAction(coins, boosterIcon, boosterCount, doubledCoinTotal, coinTotal, doubledCoins, doubledBoosterCount), delay);
    }
    /**
     * init true jumps the counter straight to coins, as for the starting balance; false tweens
     * from the shown value to coins. Returns this for chaining.
     */
    public LevelFinishScreen animateCoins(final int coins, final boolean init) {
        if (init) {
            coinCounter.setValue(coins);
        }
        else {
            coinCounter.animateTo(coins);
        }
        return this;
    }
    public void setRankText(final int rank) {
        // rankLabel exists only when GameConfig.showRank, so this does nothing otherwise.
        if (rankLabel != null) {
            // -1 is the marker for no rank and shows the log-in text instead of a number.
            if (rank == -1) {
                rankLabel.setTextFrom(GameRuntime.localizedStrings.loginToSeeRank);
            }
            else {
                // The localized prefix and the rank are joined by string concatenation, for
                // example the prefix followed by 42.
                rankLabel.setText(GameRuntime.localizedStrings.yourRank.getCurrent() + rank);
            }
        }
    }
    /**
     * Clamps before dividing so bar and label both stop at the goal: with goal 20 and starCount
     * 19, three landing stars give 20, then 21 clamped to 20, twice. The division is in float, so
     * 7 of 20 gives 0.35 rather than integer 0. init true sets the bar at once; false tweens it.
     */
    public void updateProgress(final boolean init) {
        if (starCount > GameConfig.remoteConfig.chestGoal) {
            starCount = GameConfig.remoteConfig.chestGoal;
        }
        if (init) {
            progressTween.setValue(starCount / (float)GameConfig.remoteConfig.chestGoal);
        }
        else {
            progressTween.animateTo(starCount / (float)GameConfig.remoteConfig.chestGoal);
        }
        // The label's denominator is the same chest goal as the bar fraction's.
        progressLabelShadow.setText(starCount + "/" + GameConfig.remoteConfig.chestGoal);
        // Both labels get identical text so the shadow copy stays under the main one.
        progressLabel.setText(starCount + "/" + GameConfig.remoteConfig.chestGoal);
    }
    /**
     * Fades a group out over duration, then takes it off the screen.
     */
    public final void fadeOutAndRemove(final Node group, final float duration) {
        // The alpha action runs on the group's value, and when it completes the whole group is
        // disposed, so nothing should be added to the group after this call.
        group.getValue().createAlphaAction(0.0f, duration).setCompleteListener(new Task() {
            @Override
            public void execute() {
                group.dispose();
            }
        });
    }
    /**
     * All layout is done in createContent.
     */
    @Override
    public void buildLayout() {
        createContent();
    }

    /**
     * Builds the controls that last across finish sequences and assigns the fields that later code
     * writes into, such as coinCountLabel, loadingBar, treasureImage, the progress labels, the
     * buttons and, with showRank, rankLabel. It must run before buildFinishRibbon, updateProgress
     * or the coin counter touch them.
     */
    public void createContent() {
        (backButton = root.addButton("button_woodCircle", this.module.menuAction, this).setPosition(80.0f, 80.0f + TimeUtils.topInset()).setScale(0.85f * GameRuntime.zoomBase)).addImage("icon_face_back").setImageScale(0.5f).setX(-1.0f);
        if (GameConfig.leaderboardEnabled) {
            // The leaderboard button mirrors the back button in the top-right corner, offset from
            // the design width.
            root.addButton("button_woodCircle", this.module.leaderboardAction, this).owner.setPositionFromLeftTop(GameGlobals.designWidth - 80.0f, 80.0f + TimeUtils.topInset()).setScale(0.85f * GameRuntime.zoomBase).addSprite("icon_face_leaderboard").setImageScale(0.5f).setX(-1.0f);
        }
        coinInfoIcon = root.addSprite("info_coin");
        // With zoomBase 1 the icon sits at x -100; its y is either -10 - 50·zoomSteps or 0, picked
        // by variant.
        coinInfoIcon.owner.setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameConfig.pickIfNotVariantTwo(-10.0f - 50.0f * GameRuntime.zoomSteps, 0.0f * GameRuntime.zoomBase).floatValue()).setScale(GameRuntime.zoomBase);
        coinCountLabel = coinInfoIcon.owner.addTextWithValue("0").setColor(GameConfig.pickIfNotVariantTwo(GameConfig.warmColor, GameStyles.coinColor)).setFontScale(0.7f).setX(30.0f);
        // A click runs freeCoinsAction with starCollectCallback, and the button shares the
        // coin icon's y position.
        freeCoinsButton = root.addButton("coins", this.module.freeCoinsAction.toTask(starCollectCallback), this);
        freeCoinsButton.owner.setPosition(150.0f * GameRuntime.zoomBase, coinInfoIcon.owner.getPosition().y).setScale(1.3f * GameRuntime.zoomBase);
        // The badge under the button carries a "Free" label and a watch icon, each drawn twice at
        // the same spot: a faded baseColor copy behind the normal one, acting as a shadow.
        Node freeBadge = freeCoinsButton.asImageNode().setImageScale(0.4f).addCenteredImage("button_supperMini_blue").setY(-30.0f).setImageScale(0.8f).owner;
        // The shadow label is visible only when isZeroOrOne holds.
        freeBadge.addTextWithStyle("Free", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setColorAlpha(0.5f).setColor(GameStyles.baseColor).setFontScale(0.3f).setPosition(5.0f, -27.0f);
        freeBadge.addText("Free").setFontScale(0.3f).setPosition(5.0f, -27.0f);
        freeBadge.addSprite("icon_face_watch").setImageScale(0.17f).setPositionXY(-18.0f, -28.0f).setColor(GameStyles.baseColor).setColorAlpha(0.4f);
        freeBadge.addSprite("icon_face_watch").setImageScale(0.15f).setPositionXY(-18.0f, -28.0f);
        TimeUtils.attachLoadingView(freeCoinsButton);
        // The shine is sent behind the button so it shows around it rather than over it.
        freeCoinsButton.addImage(GameGlobals.textureCache.shine).setImageScale(0.3f).owner.sendToBack();
        // Chest progress bar: frame, fill, and the treasure image at the bar's end that stars fly
        // into.
        final ImageNode loadingFrame = root.addSprite("loading_bar");
        loadingFrame.owner.setPosition(-25.0f * GameRuntime.zoomBase, -160.0f * GameRuntime.zoomBase).setScale(1.1f * GameRuntime.zoomBase);
        loadingBar = loadingFrame.addImage("loading_bar2");
        (treasureImage = loadingBar.addImage("treasure").setScale(0.5f).setX(0.0f)).addCenteredImage("treasure").setColor(GameStyles.baseColor).setColorAlpha(0.4f).setImageScale(1.07f).toBack();
        // This starting text is replaced by updateProgress on the first buildFinishRibbon.
        progressLabel = loadingBar.owner.addTextWithStyle("13/20", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(0.5f).setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor));
        progressLabelShadow = loadingBar.addText("13/20").setFontScale(0.5f);
        // The next button sits lower when GameConfig.showRank, leaving room for the rank label at -315.
        nextButton = root.addButton("button_long_green", this.module.nextLevelAction, this);
        nextButton.owner.setPosition(0.0f, (GameConfig.showRank ? -500 : -420) * GameRuntime.zoomBase).setScale(GameConfig.pickIfZeroOrOne(0.9f, 0.8f).floatValue() * GameRuntime.zoomBase);
        // Adds the localized label with an offset of 5 or 20 when isZeroOrOne holds, otherwise 0.
        GameConfig.addLabelTexts(nextButton, GameRuntime.localizedStrings.nextLevel, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(5, 20).intValue() : 0);
        if (GameConfig.showRank) {
            // The rank row is a text button that opens the leaderboard; its graphic is kept as
            // rankLabel so setRankText can write into it.
            Button rankButton = root.addTextButton("", this.module.leaderboardAction, this);
            rankButton.owner.setPosition(0.0f, -315.0f * GameRuntime.zoomBase).setScale(1.0f * GameRuntime.zoomBase);
            rankLabel = (TextNode) rankButton.graphic;
        }
    }
    /**
     * These three handlers are assigned in the instance initializer above; the declarations carry
     * no initializer, so nothing here resets them after that block runs.
     */
    public TripleAction<Button, Button, Integer> coinsCollectCallback;
    public TripleAction<Boolean, Integer, Integer> starCollectCallback;
    public Action<Integer> coinsTweenCallback;

    /**
     * Here coinTotal is the new coin total to apply, while shownCoins and shownBoosterCount are
     * only shown. boosterCount is not read.
     */
    public final Task createCoinsCollectAction(final Button adButton, final Button skipButton, final Integer coinTotal, final Boolean showEffect, final Integer shownCoins, final String boosterIcon, final Integer boosterCount, final int shownBoosterCount) {
        // The returned task does nothing until executed; showEffect then picks between showing an
        // overlay and collecting at once.
        return new Task() {
            @Override
            public void execute() {
                // The overlay shows shownCoins on the left at x -100 and the booster on the right
                // at x +100, and collection waits for the backdrop click, which runs
                // coinsCollectCallback with coinTotal.
                if (showEffect) {
                    currentEffectGroup.dispose();
                    currentEffectGroup = bowGroup.createChild();
                    currentEffectGroup.addImageButton(currentEffectGroup.addSprite(GameGlobals.pixelSprite).setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound).setColor(GameStyles.baseColor).setColorAlpha(0.85f), coinsCollectCallback.createTask(adButton, skipButton, coinTotal), LevelFinishScreen.this);

                    currentEffectGroup.addSprite("coins").setColor(GameStyles.rewardColor).setImageScale(0.4f).setPositionXY(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.4f) * 140.0f).addParticle(GameGlobals.textureCache.coinShine);
                    currentEffectGroup.addText("+" + GameStyles.numberFormat.formatLong(shownCoins.intValue())).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.8f) * 70.0f);

                    // The booster icon is drawn inside a wood circle, with the same shine particle
                    // as the coins, scaled down to 0.4.
                    currentEffectGroup.addSprite("button_woodCircle").owner.setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.4f) * 140.0f).addSprite(boosterIcon).setImageScale(0.6f).addParticle(GameGlobals.textureCache.coinShine).setScaleFactor(0.4f);
                    currentEffectGroup.addText("+" + shownBoosterCount).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.8f) * 70.0f);
                }
                else {
                    // Collects at once with the same steps as coinsCollectCallback, except that
                    // the group is not first made untouchable.
                    fadeOutAndRemove(currentEffectGroup, 0.5f);
                    adButton.disable();
                    skipButton.disable();
                    nextButton.setActive(true).setAlpha(0.0f).fadeTo(1.0f, 0.5f);
                    backButton.setActive(true);
                    freeCoinsButton.setEnabled(true);
                    animateCoins(coinTotal, false);
                    GameRuntime.playSound("Coins 3");
                }
            }
        };
    }
    /**
     * Only the coin target differs between the two outcomes: watchedTotal when the ad result is
     * true, unwatchedTotal when it is false. Everything else is passed through unchanged.
     */
    public final Action<Boolean> createRewardTweenCallback(final Button adButton, final Button skipButton, final int watchedTotal, final int unwatchedTotal, final int shownCoins, final String boosterIcon, final int boosterCount, final int shownBoosterCount) {
        return new Action<Boolean>() {
            @Override
            public void accept(final Boolean watched) {
                // Both branches forward watched as showEffect, so a true result shows the overlay
                // and a false one collects straight away.
                if (watched) {
                    createCoinsCollectAction(adButton, skipButton, watchedTotal, watched, shownCoins, boosterIcon, boosterCount, shownBoosterCount).execute();
                }
                else {
                    createCoinsCollectAction(adButton, skipButton, unwatchedTotal, watched, shownCoins, boosterIcon, boosterCount, shownBoosterCount).execute();
                }
            }
        };
    }
    /**
     * Second link of a star reveal: adds a sparkle and settles the star from scale 2 back to 1 in
     * 0.08 s, then passes itself to CounterSettleAction, which reaches the star through it.
     */
    private class CounterPopAction implements Task {
        private final ImageNode star;

        CounterPopAction (final ImageNode star) {
            this.star = star;
        }
        @Override
        public void execute() {
            star.addParticle(GameGlobals.textureCache.starSparkle).setScaleFactor(3.0f);
            star.buildScaleTween(2.0f, 1.0f, 0.08f).setEasing(Easing.pow2InOut).setCompleteListener(new CounterSettleAction(this)).flush();
        }
    }
    /**
     * Third link of a star reveal; it keeps its CounterPopAction only to reach the star.
     */
    private class CounterSettleAction implements Task {
        private final CounterPopAction parent;
        CounterSettleAction(final CounterPopAction parent) {
            this.parent = parent;
        }

        // spins the star and flies it into the treasure
        @Override
        public void execute() {
            GameRuntime.playSound("Special & Powerup (6)");
            // The node returned by pop(4.0f) is the one the spin, shrink and flight below act on;
            // all three wait 0.8 s and then last 0.8 s.
            final ImageNode star = parent.star.pop(4.0f);
            star.owner.createRotateAction(0.0f, 720.0f, 0.8f).startWithDelay(0.8f).setEasing(Easing.sineOut);
            star.buildScaleTween(1.0f, 0.15f, 0.8f).startWithDelay(0.8f).setEasing(Easing.pow2InOut).flush();
            // The target is the treasure position converted into the star owner's coordinates,
            // because the star lives under the ribbon and the treasure under the bar. The star is
            // removed on arrival, and only then is the count bumped.
            star.buildMoveTo(treasureImage.owner.getPositionIn(star.owner), 0.8f).startWithDelay(0.8f).setEasing(Easing.pow2InOut).removeWhenDone().setCompleteListener(new StarCountIncrementAction(this)).flush();
        }
    }
    /**
     * Last link: runs once per landed star, so starCount rises by the number of earned stars
     * before clamping.
     */
    private class StarCountIncrementAction implements Task {
        private final CounterSettleAction parent;
        StarCountIncrementAction(final CounterSettleAction parent) {
            this.parent = parent;
        }
        @Override
        public void execute() {
            starCount++;
            // Tweens rather than jumps, so the bar visibly fills one step per star, and the
            // treasure pops each time.
            updateProgress(false);
            treasureImage.pop(2.0f);
            GameRuntime.playSound("zapsplat_cartoon_pop_002_46048 (2)");
        }
    }

    /**
     * Runs when the scheduled delay ends: a backdrop fading to 0.85 in 0.2 s, then a chest at
     * screen center playing its keyframe clip and fading in, then TreasureSpawnAction.
     */
    private class RewardRevealAction implements Task {
        private final String boosterIcon;
        private final int boosterCount;
        private final int coins;
        private final int doubledCoinTotal;
        private final int coinTotal;
        private final int doubledCoins;
        private final int doubledBoosterCount;
        /**
         * The argument order differs from scheduleReward's parameters: boosterIcon and boosterCount
         * come before the coin totals and the doubled amounts.
         */
        RewardRevealAction(final int coins, final String boosterIcon, final int boosterCount, final int doubledCoinTotal, final int coinTotal, final int doubledCoins, final int doubledBoosterCount) {
            this.coins = coins;
            this.boosterIcon = boosterIcon;
            this.boosterCount = boosterCount;
            this.doubledCoinTotal = doubledCoinTotal;
            this.coinTotal = coinTotal;
            this.doubledCoins = doubledCoins;
            this.doubledBoosterCount = doubledBoosterCount;
        }
        @Override
        public void execute() {
            currentEffectGroup.addSprite(GameGlobals.pixelSprite).setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound).setColor(GameStyles.baseColor).setColorAlpha(0.0f).fadeTo(0.85f, 0.2f).flush();
            // The chest clip (move, scale and image tracks) plays while the chest fades in;
            // the panel contents follow once the fade has finished.
            final GroupAction treasureAnimation = new GroupAction(new KeyframeTrackBase[]{GameConfig.treasureMoveCurve, GameConfig.treasureScaleCurve, GameConfig.treasureImageCurve});
            final Node panel = currentEffectGroup.createChild().setLocation(TimeUtils.screenCenter());
            final ImageNode treasure = panel.addSprite("treasure");
            treasure.owner.addComponent(AnimationState.class).setClip(treasureAnimation).restart().setTimeScale(0.2f);
            treasure.fade(0.0f, 1.0f, 0.2f).setCompleteListener(new TreasureSpawnAction(this, panel)).flush();
        }
    }

    private class TreasureSpawnAction implements  Task {
        /**
         * Keeps the reveal action and the panel node so the next step can reach the reward values
         * and place the contents.
         */
        private final RewardRevealAction parent;
        private final Node panel;
        TreasureSpawnAction(final RewardRevealAction parent, final Node panel) {
            this.parent = parent;
            this.panel = panel;
        }
        @Override
        public void execute() {
            // Waits 0.533 s after the chest has faded in; scheduled on currentEffectGroup, the
            // same group that holds the panel.
            currentEffectGroup.schedule(new RewardPanelAction(this), 0.533f);
        }
    }

    /**
     * Fills the panel with burst and glow particles, the coin and booster amounts rising into
     * place, and the ad and skip buttons. The amounts shown here are the base coins and
     * boosterCount; the doubled ones appear only in the overlay after a watched ad.
     */
    private class RewardPanelAction implements Task {
        private final TreasureSpawnAction parent;
        RewardPanelAction(final TreasureSpawnAction parent) {
            this.parent = parent;
        }
        @Override
        public void execute() {
            GameRuntime.playSound(GameConfig.pickIfVariantTwo("treasureCute", "Special & Powerup (41)"));
            parent.panel.addParticle(GameGlobals.textureCache.treasureBurst).setScaleFactor(1.5f).setAnchorOffset(new Vector2(0.0f, 10.0f));
            parent.panel.addParticle(GameGlobals.textureCache.treasureGlow).setAnchorOffset(GameConfig.pickIfNotVariantTwo(new Vector2(-40.0f, -20.0f), new Vector2(-10.0f, 30.0f)));
            // Coins and their text start at zoom-scaled y 140 and 70 and rise by 180 over 1 s with
            // pow2Out.
            parent.panel.addSprite("coins").setColor(GameStyles.rewardColor).setImageScale(0.4f).setPositionXY(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.4f) * 140.0f).buildRiseTween(GameRuntime.computeZoomPower(0.4f) * 180.0f, 1.0f).setEasing(Easing.pow2Out).flush().getGraphicComponent().addParticle(GameGlobals.textureCache.coinShine);
            parent.panel.addText("+" + GameStyles.numberFormat.formatLong(parent.parent.coins)).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(-1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.8f) * 70.0f).buildRiseTween(GameRuntime.computeZoomPower(0.8f) * 180.0f, 1.0f).setEasing(Easing.pow2Out).flush();
            final ImageNode woodCircle = parent.panel.addSprite("button_woodCircle");
            // The booster circle moves by a move-by action rather than a rise tween, but by the
            // same 180 over 1 s.
            woodCircle.owner.setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.4f) * 140.0f).createMoveByYAction(GameRuntime.computeZoomPower(0.4f) * 180.0f, 1.0f).setEasing(Easing.pow2Out);
            woodCircle.addCenteredImage(parent.parent.boosterIcon).setImageScale(0.6f).addParticle(GameGlobals.textureCache.coinShine).setScaleFactor(0.4f);
            parent.panel.addText("+" + parent.parent.boosterCount).setFontScale(0.9f).setColor(GameStyles.rewardColor).setPosition(1.0f * GameRuntime.zoomBase * 100.0f, GameRuntime.computeZoomPower(0.8f) * 70.0f).buildRiseTween(GameRuntime.computeZoomPower(0.8f) * 180.0f, 1.0f).setEasing(Easing.pow2Out).flush();
            final Button adButton = parent.panel.addButton("button_long_blue").setScreen(LevelFinishScreen.this);

            // The ad button fades in and rises after 1.0 s and the skip button after 1.2 s, so skip always
            // shows up after the ad offer.
            adButton.owner.setScale(0.8f * GameRuntime.zoomBase).setPosition(0.0f, -450.0f * GameRuntime.zoomBase).setAlpha(0.0f);
            adButton.owner.getValue().createAlphaAction(1.0f, 0.5f).startWithDelay(1.0f);
            adButton.owner.createMoveAction(new Vector2(0.0f, -350.0f * GameRuntime.zoomBase), 0.5f).setEasing(Easing.backOut).startWithDelay(1.0f);
            adButton.addImage("icon_face_watch").setPositionXY(-150.0f, GameConfig.isZeroOrOne() ? 15 : 0).setImageScale(0.9f);

            // addLabelTexts returns the labels it made; each is shifted right of the watch icon at
            // x -150 and raised by 15 when isZeroOrOne holds.
            for (final TextNode label : GameConfig.addLabelTexts(adButton, GameRuntime.localizedStrings.watchMultiplier(GameConfig.remoteConfig.rewardMultiplier), GameConfig.isZeroOrOne() ? 5 : 0)) {
                label.setX(30.0f).setY(GameConfig.isZeroOrOne() ? 15 : 0);
            }
            // The spinner is hidden, but the loading view stays active on the ad button.
            final LoadingView loadingView = TimeUtils.attachLoadingView(adButton);
            loadingView.owner.setPosition(0.0f, 20.0f).setScale(1.7f);
            loadingView.spinner.setVisibility(false);
            loadingView.setActive(true);

            // Created with no task; its task is set at the end of this method.
            final Button skipButton = parent.panel.addTextButton(GameRuntime.localizedStrings.skip, null, LevelFinishScreen.this);
            skipButton.owner.setScale(0.85f * GameRuntime.zoomBase).setPosition(0.0f, -570.0f * GameRuntime.zoomBase).setAlpha(0.0f);
            skipButton.owner.getValue().createAlphaAction(1.0f, 0.5f).startWithDelay(1.2f);
            skipButton.owner.createMoveAction(new Vector2(0.0f, -470.0f * GameRuntime.zoomBase), 0.5f).setEasing(Easing.backOut).startWithDelay(1.2f);

            // The ad listener hands back a Boolean. True rebuilds the overlay, and its backdrop
            // click later animates coins to doubledCoinTotal. False acts like skip and goes
            // straight to coinTotal.
            adButton.setTask(module.doubleRewardAction.toTask(createRewardTweenCallback(adButton, skipButton, parent.parent.doubledCoinTotal, parent.parent.coinTotal, parent.parent.doubledCoins, parent.parent.boosterIcon, parent.parent.boosterCount, parent.parent.doubledBoosterCount)));
            // Skip never shows the effect overlay. It tears down the reward, disables both
            // buttons, restores navigation and animates coins to coinTotal.
            skipButton.setTask(module.skipRewardAction.toTask(createCoinsCollectAction(adButton, skipButton, parent.parent.coinTotal, false, parent.parent.doubledCoins, parent.parent.boosterIcon, parent.parent.boosterCount, parent.parent.doubledBoosterCount)));
        }
    }
}
