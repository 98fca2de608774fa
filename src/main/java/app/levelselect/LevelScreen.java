/*
 * Builds and drives an in-level heads-up display: a top progress bar carrying three star markers,
 * a pause button, a level caption, and three item buttons along the bottom whose count labels show
 * "+" at zero. buildLayout creates every node and stores it in the fields the other methods use,
 * so it has to run before showAnimation, setLevelText, setAllVisible or any count setter. Progress
 * reaches the bar in two steps: setProgress only stores a value, and onFrame hands it to the tween
 * whose onUpdate crops the fill. updateStars lights stars up to a count and plays a flash for each
 * star that turns on. The item names "item_search", "item_retry" and "item_shuffle" select labels
 * in findItemLabel and setItemCount.
 */
package app.levelselect;

import app.counter.CounterTween;
import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import app.countdown.Countdown;
import app.game.level.LevelSelectScreen;
import app.motion.Button;
import app.screen.ModularScreen;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import easing.Easing;
import game.Colors;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import cache.TextureCache;
import loader.NativeLoader;
import java.util.Objects;

public class LevelScreen extends ModularScreen<LevelScreen, LevelSelectScreen> {
    /**
     * Target fill fraction, written by setProgress and read by onFrame on every frame.
     */
    public float progress;

    /**
     * Filled by buildLayout in first, second, third order; updateStars reads indices 0 to 2, so it
     * depends on those three entries.
     */
    public FluentList<ImageNode> stars = new FluentList();
    // Reveals the progress fill according to the animated value
    public CounterTween progressAnimator = new CounterTween(this, false) {
        @Override
        public void onUpdate(float value) {
            // The fill is cropped from the right by the countdown's value, so 0.25 leaves the right
            // 25% hidden and 1 hides it all.
            LevelScreen.this.progressFill.setCropRight(1.0f - value);
        }
    };
    /**
     * Assigned only when GameConfig.isVariantTwo() holds, and stays null otherwise.
     */
    public ImageNode bonusIcon;
    public TextNode levelText;
    public ImageNode progressBar;
    public ImageNode progressFill;
    public Button pauseButton;
    /**
     * Created inactive in buildLayout; setAllVisible does not include it.
     */
    public Button eighthButton;
    public TextNode searchLabel;
    public TextNode retryLabel;
    public TextNode shuffleLabel;

    static {
        NativeLoader.load();
    }

    @Override
    public Countdown showAnimation() {
        // Each element is placed at a start offset and then moved to its resting spot: the bar and
        // pause button end at 60·zoomBase plus the top inset, and the caption slides from
        // 120·zoomBase plus inset to (0, 0), all over 0.7 s with pow3InOut. The returned Countdown
        // is the base class's, not one of these moves.
        progressBar.owner.setPosition(0.0f, yOffset(0.0f)).createMoveAction(new Vector2(0.0f, yOffset((GameRuntime.zoomBase * 60.0f) + TimeUtils.topInset())), 0.7f).setEasing(Easing.pow3InOut).useGlobalTimeScale();
        pauseButton.owner.setPositionFromLeftTop(60.0f, 0.0f).createMoveAction(new Vector2(xOffset(60.0f), yOffset((GameRuntime.zoomBase * 60.0f) + TimeUtils.topInset())), 0.7f).setEasing(Easing.pow3InOut).useGlobalTimeScale();
        levelText.owner.setPosition(0.0f, GameRuntime.zoomBase * 120.0f + TimeUtils.topInset()).createMoveAction(new Vector2(0.0f, 0.0f), 0.7f).setEasing(Easing.pow3InOut).useGlobalTimeScale();
        // The bottom labels rise from 100 units below bottomBound to 70·zoomBase above it in 0.8
        // s, at x of -150, 0 and 150 times zoomBase, matching the button positions set in
        // buildLayout.
        this.searchLabel.owner.setPosition(GameRuntime.zoomBase * -150.0f, GameGlobals.bottomBound - 100.0f).createMoveAction(new Vector2(GameRuntime.zoomBase * -150.0f, GameGlobals.bottomBound + GameRuntime.zoomBase * 70.0f), 0.8f).useGlobalTimeScale();
        this.retryLabel.owner.setPosition(GameRuntime.zoomBase * 0.0f, GameGlobals.bottomBound - 100.0f).createMoveAction(new Vector2(0.0f, GameGlobals.bottomBound + GameRuntime.zoomBase * 70.0f), 0.8f).useGlobalTimeScale();
        this.shuffleLabel.owner.setPosition(GameRuntime.zoomBase * 150.0f, GameGlobals.bottomBound - 100.0f).createMoveAction(new Vector2(GameRuntime.zoomBase * 150.0f, GameGlobals.bottomBound + GameRuntime.zoomBase * 70.0f), 0.8f).useGlobalTimeScale();
        return super.showAnimation();
    }

    /**
     * The keys are tried in order and the first match returns; a name matching none throws a
     * RuntimeException that includes the name.
     */
    public TextNode findItemLabel(String itemName) {
        TextureCache resources = GameGlobals.textureCache;
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(itemName, "item_search")) {
            return this.searchLabel;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(itemName, "item_retry")) {
            return this.retryLabel;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(itemName, "item_shuffle")) {
            return this.shuffleLabel;
        }
        throw new RuntimeException("Not found icon face " + itemName);
    }

    /**
     * Every element is activated first. For section 2, level 5 the caption reads the localized
     * level word followed by " 2-5".
     */
    public LevelScreen setLevelText(int section, int level) {
        setAllVisible(true);
        this.levelText.setText(GameRuntime.localizedStrings.level + " " + section + "-" + level);
        if (GameConfig.isVariantTwo()) {
            // level is 1-based here: level 1 reads entry 0. bonusIcon is only created in variant
            // two, so this guard must match the one in buildLayout.
            this.bonusIcon.setImageName(GameConfig.stageSelect.getStageInfo(level - 1).iconName);
        }
        return this;
    }

    /**
     * Switches six nodes and returns this for chaining; bonusIcon and eighthButton keep their
     * state.
     */
    public LevelScreen setAllVisible(boolean visible) {
        this.progressBar.setActive(visible);
        this.pauseButton.setActive(visible);
        this.levelText.setActive(visible);
        this.searchLabel.setActive(visible);
        this.retryLabel.setActive(visible);
        this.shuffleLabel.setActive(visible);
        return this;
    }

    /**
     * Uses the same names as findItemLabel; an unknown name throws rather than being ignored.
     */
    public void setItemCount(String itemName, int count) {
        TextureCache resources = GameGlobals.textureCache;
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(itemName, "item_search")) {
            setSearchCount(count);
            return;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(itemName, "item_retry")) {
            setRetryCount(count);
            return;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(itemName, "item_shuffle")) {
            setShuffleCount(count);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Not found icon face ");
        sb.append(itemName);
        Objects.requireNonNull(resources);
        sb.append(TimeUtils.matches(itemName, "item_search"));
        throw new RuntimeException(sb.toString());
    }

    /**
     * Star i (0 to 2) is lit when count ≥ i + 1: count 2 lights stars 0 and 1 and switches star 2
     * off. A count of 0 or less switches all three off, and anything above 3 acts as 3.
     */
    public void updateStars(int count) {
        for (Integer index : TimeUtils.range(3)) {
            int starIndex = index.intValue();
            if (count >= starIndex + 1) {
                TextureRegion image = this.stars.get(starIndex).currentImage;
                TextureCache resources = GameGlobals.textureCache;
                Objects.requireNonNull(resources);
                // This is a reference comparison, so the effect is skipped only when the node
                // already holds the very region that loadSprite returns for "star-on"; otherwise a
                // star switching on plays it.
                if (image != GameRuntime.loadSprite("star-on")) {
                    playStarEffect(this.stars.get(starIndex));
                }
                ImageNode imageNode = this.stars.get(starIndex);
                Objects.requireNonNull(resources);
                imageNode.setImageName("star-on");
            } else {
                ImageNode imageNode2 = this.stars.get(starIndex);
                Objects.requireNonNull(GameGlobals.textureCache);
                imageNode2.setImageName("star-off");
            }
        }
    }

    public final void playStarEffect(ImageNode imageNode) {
        Objects.requireNonNull(GameGlobals.textureCache);
        // A copy of the lit star fades out and grows to 4× over 0.5 s, then removes itself once it
        // is done.
        ImageNode flash = imageNode.addImage("star-on");
        flash.fadeTo(0.0f, 0.5f).flush();
        flash.buildScaleTween(1.0f, 4.0f, 0.5f).setEasing(Easing.pow2Out).removeWhenDone().flush();
        // Besides the flash copy, the star itself gets a pop of 2, and a sound plays on every
        // call.
        imageNode.pop(2.0f);
        Objects.requireNonNull(GameGlobals.fontCache);
        GameRuntime.playSound("Special & Powerup (13)");
    }

    @Override
    public void buildLayout() {
        if (GameConfig.isVariantTwo()) {
            // Unlike the other nodes, this icon goes on the shared playBgLayer rather than this
            // screen's root.
            this.bonusIcon = GameGlobals.playBgLayer.addDefaultImage();
        }
        TextureCache resources = GameGlobals.textureCache;
        Objects.requireNonNull(resources);
        Button pause = this.root.addButton("button_woodCircle", GameConfig.levelModule.pauseAction, this);
        // The pause button sits 60 units from the left and 60 below the top inset, scaled to
        // 0.85·zoomBase.
        pause.owner.setPositionFromLeftTop(60.0f, TimeUtils.topInset() + 60.0f).setScale(GameRuntime.zoomBase * 0.85f);
        Objects.requireNonNull(resources);
        pause.addImage("icon_face_pause");
        this.pauseButton = pause;
        Objects.requireNonNull(resources);
        // The bar is anchored inset + 60 from the top and scaled by zoomBase. The fill is its
        // child and the stars are the fill's children, so they follow its placement.
        ImageNode bar = this.root.addSprite("progressBar").setTopOffset(TimeUtils.topInset() + 60.0f).setImageScale(GameRuntime.zoomBase);
        this.progressBar = bar;
        Objects.requireNonNull(resources);
        ImageNode fill = bar.addSprite("progressBar2");
        this.progressFill = fill;
        Objects.requireNonNull(resources);
        // Each star's x comes from xFromFraction applied to a fraction read from float storage
        // under a Theme key, placing it that far along the fill.
        ImageNode firstStar = fill.addSprite("star-off").setX(this.progressFill.xFromFraction(GameRuntime.readFloatStorage(Theme.firstStarMark))).setY(2.0f);
        this.stars.add(firstStar.setImageScale(0.6f));
        Objects.requireNonNull(resources);
        ImageNode secondStar = this.progressFill.addSprite("star-off").setX(this.progressFill.xFromFraction(GameRuntime.readFloatStorage(Theme.secondStarMark))).setY(2.0f);
        this.stars.add(secondStar.setImageScale(0.6f));
        Objects.requireNonNull(resources);
        ImageNode thirdStar = this.progressFill.addSprite("star-off").setX(this.progressFill.xFromFraction(GameRuntime.readFloatStorage(Theme.thirdStarMark))).setY(2.0f);
        this.stars.add(thirdStar.setImageScale(0.6f));
        // Colour and alpha both pass through pickIfZeroOrOne, pairing the dark or warm colour
        // (chosen by pickIfVariantZero) with alpha 1.0, and white with alpha 0.3.
        this.levelText = this.root.addPlaceholderText().setFontScale(GameRuntime.zoomBase).setY(yOffset(TimeUtils.topInset() + 120.0f)).setColor(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(GameConfig.darkColor, GameConfig.warmColor), Colors.white)).setColorAlpha(GameConfig.pickIfZeroOrOne(1.0f, 0.3f).floatValue());
        Objects.requireNonNull(resources);
        // Added through this screen's addButton rather than root.addButton, and inactive from the
        // start.
        Button eighth = addButton("eighth", this.module.cellUnlockAction, this).setActive(false);
        this.eighthButton = eighth;
        Objects.requireNonNull(resources);
        eighth.addImage("icon_face_eighth").setPositionXY(-5.0f, 10.0f).setScale(0.7f);
        Objects.requireNonNull(resources);
        // The three item buttons share a layout: a wood-circle button at 0.8·zoomBase, the item
        // icon at 0.6, a holder badge at (35, 35), and a count label at (35, 38) over the badge
        // that starts as "+".
        Button searchButton = this.root.addButton("button_woodCircle", this.module.findAction, this);
        searchButton.owner.setPosition(GameRuntime.zoomBase * -150.0f, GameGlobals.bottomBound + GameRuntime.zoomBase * 70.0f).setScale(GameRuntime.zoomBase * 0.8f);
        searchButton.addImage("item_search").setImageScale(0.6f);
        searchButton.addImage("button_itemHolder").setPositionXY(35.0f, 35.0f);
        this.searchLabel = searchButton.owner.addTextWithValue("+").setPosition(35.0f, 38.0f).setFontScale(0.6f);
        Objects.requireNonNull(resources);
        Button retryButton = this.root.addButton("button_woodCircle", this.module.undoAction, this);
        retryButton.owner.setPosition(GameRuntime.zoomBase * 0.0f, GameGlobals.bottomBound + GameRuntime.zoomBase * 70.0f).setScale(GameRuntime.zoomBase * 0.8f);
        retryButton.addImage("item_retry").setImageScale(0.6f);
        retryButton.addImage("button_itemHolder").setPositionXY(35.0f, 35.0f);
        this.retryLabel = retryButton.owner.addTextWithValue("+").setPosition(35.0f, 38.0f).setFontScale(0.6f);
        Objects.requireNonNull(resources);
        Button shuffleButton = this.root.addButton("button_woodCircle", this.module.shuffleAction, this);
        shuffleButton.owner.setPosition(GameRuntime.zoomBase * 150.0f, GameGlobals.bottomBound + GameRuntime.zoomBase * 70.0f).setScale(GameRuntime.zoomBase * 0.8f);
        shuffleButton.addImage("item_shuffle").setImageScale(0.6f);
        shuffleButton.addImage("button_itemHolder").setPositionXY(35.0f, 35.0f);
        this.shuffleLabel = shuffleButton.owner.addTextWithValue("+").setPosition(35.0f, 38.0f).setFontScale(0.6f);
    }

    /**
     * Zero shows "+"; any other value, negatives included, is shown as the number.
     */
    public void setSearchCount(int count) {
        Object text = "+";
        if (count != 0) {
            text = Integer.valueOf(count);
        }
        this.searchLabel.setText(text);
    }

    /**
     * Only stores the value; the fill moves on the next onFrame.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void onFrame() {
        // The stored target goes to the tween on every frame, so the fill follows setProgress with
        // no other trigger.
        this.progressAnimator.update(this.progress);
    }

    /**
     * Same rule as setSearchCount: "+" at zero, otherwise the number.
     */
    public void setShuffleCount(int count) {
        Object text = "+";
        if (count != 0) {
            text = Integer.valueOf(count);
        }
        this.shuffleLabel.setText(text);
    }

    /**
     * Same rule as setSearchCount: "+" at zero, otherwise the number.
     */
    public void setRetryCount(int count) {
        Object text = "+";
        if (count != 0) {
            text = Integer.valueOf(count);
        }
        this.retryLabel.setText(text);
    }
}
