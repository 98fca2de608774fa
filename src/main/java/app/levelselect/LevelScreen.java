package app.levelselect;

import anim.Animator;
import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import app.countdown.Countdown;
import app.game.level.LevelSelectScreen;
import app.motion.MotionNode;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import assets.Resources;
import easing.Easing;
import game.Colors;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import geom.Vector2;
import graphics.Color;
import image.Bitmap;
import layout.Element;
import loader.NativeLoader;
import java.util.Objects;

public class LevelScreen extends BaseScreen {
    public float progress;

    public FluentList<ImageNode> stars = new FluentList();
    // Reveals the progress fill according to the animated value
    public Animator progressAnimator = new Animator(this, false) {
        @Override
        public void onProgress(float f) {
            // The fill is cropped from the right by the unrevealed share, so f = 0.25 leaves the
            // right 75% hidden and f = 1 shows it all.
            LevelScreen.this.progressFill.setCropRight(1.0f - f);
        }
    };
    public ImageNode bonusIcon;
    public TextNode levelText;
    public ImageNode progressBar;
    public ImageNode progressFill;
    public MotionNode pauseButton;
    public MotionNode eighthButton;
    public TextNode searchLabel;
    public TextNode retryLabel;
    public TextNode shuffleLabel;

    static {
        NativeLoader.load();
    }

    @Override
    public Countdown showAnimation() {
        // The bar and pause button end on the same row (60 × zoomBase below the top inset) over
        // 0.7 s; the level text sits 120 × zoomBase down.
        progressBar.setTopOffset(0.0f).moveTo(new Vector2(0.0f, (float) yOffset((GameRuntime.zoomBase * 60.0f) + TimeUtils.topInset())), 0.7f).setListener(Easing.cubicInOut).useGlobalTimeScale();
        pauseButton.placeAt(60.0f, 0.0f).moveTo(new Vector2((float) xOffset(60.0f), (float) yOffset((GameRuntime.zoomBase * 60.0f) + TimeUtils.topInset())), 0.7f).setListener(Easing.cubicInOut).useGlobalTimeScale();
        levelText.setTopOffset(0.0f).moveTo(new Vector2(0.0f, (float) yOffset((GameRuntime.zoomBase * 120.0f) + TimeUtils.topInset())), 0.7f).setListener(Easing.cubicInOut).useGlobalTimeScale();
        // The three labels slide to x = -150, 0 and +150 (times zoomBase) over 0.8 s, all sharing
        // searchLabel's vertical offset so they stay on one row.
        this.searchLabel.setSize(GameRuntime.zoomBase * -150.0f, -100.0f).moveTo(new Vector2(GameRuntime.zoomBase * -150.0f, this.searchLabel.yForOffset(GameRuntime.zoomBase * 70.0f)), 0.8f).useGlobalTimeScale();
        this.retryLabel.setSize(GameRuntime.zoomBase * 0.0f, -100.0f).moveTo(new Vector2(0.0f, this.searchLabel.yForOffset(GameRuntime.zoomBase * 70.0f)), 0.8f).useGlobalTimeScale();
        this.shuffleLabel.setSize(GameRuntime.zoomBase * 150.0f, -100.0f).moveTo(new Vector2(GameRuntime.zoomBase * 150.0f, this.searchLabel.yForOffset(GameRuntime.zoomBase * 70.0f)), 0.8f).useGlobalTimeScale();
        return super.showAnimation();
    }

    public Element findIconFace(String str) {
        Resources resources = GameGlobals.resources;
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(str, "item_search")) {
            return this.searchLabel;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(str, "item_retry")) {
            return this.retryLabel;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(str, "item_shuffle")) {
            return this.shuffleLabel;
        }
        // The three names are tried in a fixed order; any other name throws instead of returning
        // null.
        throw new RuntimeException("Not found icon face " + str);
    }

    public LevelScreen setLevelText(int i, int i2) {
        // Setting the level text also makes the whole HUD visible.
        setAllVisible(true);
        this.levelText.setText(GameRuntime.timerBridge.level + " " + i + "-" + i2);
        if (GameConfig.isVariantTwo()) {
            // i2 is 1-based here: i2 = 1 reads entry 0. bonusIcon is only created in variant two,
            // so this guard must match the one in buildLayout.
            this.bonusIcon.setImageName(GameConfig.iconFont.iconAt(i2 - 1).icon);
        }
        return this;
    }

    public LevelScreen setAllVisible(boolean z) {
        this.progressBar.setVisible(z);
        this.pauseButton.setVisible(z);
        this.levelText.setVisible(z);
        this.searchLabel.setVisible(z);
        this.retryLabel.setVisible(z);
        this.shuffleLabel.setVisible(z);
        return this;
    }

    /**
     * Uses the same names as findIconFace; an unknown name throws rather than being ignored.
     */
    public void setItemCount(String str, int i) {
        Resources resources = GameGlobals.resources;
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(str, "item_search")) {
            setSearchCount(i);
            return;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(str, "item_retry")) {
            setRetryCount(i);
            return;
        }
        Objects.requireNonNull(resources);
        if (TimeUtils.matches(str, "item_shuffle")) {
            setShuffleCount(i);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Not found icon face ");
        sb.append(str);
        Objects.requireNonNull(resources);
        sb.append(TimeUtils.matches(str, "item_search"));
        throw new RuntimeException(sb.toString());
    }

    public void updateStars(int i) {
        // Stars are indexed 0..2 in the order buildLayout adds them, so that order decides which
        // threshold each star marks.
        for (Integer index : TimeUtils.range(3)) {
            int starIndex = index.intValue();
            // Star n (0-based) lights once the count reaches n + 1: a count of 2 lights the first
            // two and turns the third off, 0 or less turns all off, and 3 or more lights all
            // three.
            if (i >= starIndex + 1) {
                Bitmap bitmap = this.stars.get(starIndex).currentImage;
                Resources resources = GameGlobals.resources;
                Objects.requireNonNull(resources);
                // The effect plays only when a star switches on, so calling again with the same
                // count does not replay it.
                if (bitmap != GameRuntime.loadAtlas("star-on")) {
                    playStarEffect(this.stars.get(starIndex));
                }
                ImageNode imageNode = this.stars.get(starIndex);
                Objects.requireNonNull(resources);
                // This must come after the check above, which compares against the star's previous
                // image.
                imageNode.setImageName("star-on");
            } else {
                ImageNode imageNode2 = this.stars.get(starIndex);
                Objects.requireNonNull(GameGlobals.resources);
                imageNode2.setImageName("star-off");
            }
        }
    }

    public final void playStarEffect(ImageNode imageNode) {
        Objects.requireNonNull(GameGlobals.resources);
        // A copy of the lit star fades in and grows to 4× over 0.5 s, then removes itself once it
        // is done.
        imageNode.addSprite("star-on").fadeIn(0.0f, 0.5f).scaleTo(4.0f, 0.5f).setListener(Easing.quadOut).destroyOnComplete();
        imageNode.setTexture(GameGlobals.textureCache.blank).updateTransform(2.0f);
        Objects.requireNonNull(GameGlobals.fontCache);
        GameRuntime.updateSpriteScale("Special & Powerup (13)");
    }

    @Override
    public void buildLayout() {
        if (GameConfig.isVariantTwo()) {
            // Outside variant two bonusIcon stays null, so any use of it needs the same variant
            // check.
            this.bonusIcon = GameGlobals.hudLayer.getLastChild().addBonusLabel();
        }
        Node node = this.rootNode;
        Resources resources = GameGlobals.resources;
        Objects.requireNonNull(resources);
        MotionNode motionNode = (MotionNode) node.addNodeNamed("button_woodCircle", GameConfig.boldFontStyle.style, this).tweenIn().placeAt(60.0f, TimeUtils.topInset() + 60.0f).setLayerAlpha(GameRuntime.zoomBase * 0.85f);
        Objects.requireNonNull(resources);
        MotionNode motionNode2 = (MotionNode) motionNode.findSpriteNode("icon_face_pause").build();
        this.pauseButton = motionNode2;
        Node node2 = this.rootNode;
        Objects.requireNonNull(resources);
        ImageNode bar = node2.addSprite("progressBar").setTopOffset(TimeUtils.topInset() + 60.0f).setLayerAlpha(GameRuntime.zoomBase);
        this.progressBar = bar;
        Objects.requireNonNull(resources);
        ImageNode fill = bar.addSprite("progressBar2");
        this.progressFill = fill;
        FluentList<ImageNode> fluentList = this.stars;
        Objects.requireNonNull(resources);
        // Each star's x comes from a theme size, stepped along the fill, so the stars line up with
        // the progress the bar shows.
        ImageNode firstStar = fill.addSprite("star-off").setOriginX(this.progressFill.stepX(GameRuntime.readFloatStorage(Theme.sizeStyleK))).setOriginY(2.0f);
        fluentList.add(firstStar.setLayerAlpha(0.6f));
        FluentList<ImageNode> fluentList2 = this.stars;
        ImageNode imageNode = this.progressFill;
        Objects.requireNonNull(resources);
        ImageNode secondStar = imageNode.addSprite("star-off").setOriginX(this.progressFill.stepX(GameRuntime.readFloatStorage(Theme.sizeStyleL))).setOriginY(2.0f);
        fluentList2.add(secondStar.setLayerAlpha(0.6f));
        FluentList<ImageNode> fluentList3 = this.stars;
        ImageNode imageNode2 = this.progressFill;
        Objects.requireNonNull(resources);
        ImageNode thirdStar = imageNode2.addSprite("star-off").setOriginX(this.progressFill.stepX(GameRuntime.readFloatStorage(Theme.sizeStyleM))).setOriginY(2.0f);
        fluentList3.add(thirdStar.setLayerAlpha(0.6f));
        TextNode textNode = (TextNode) this.rootNode.addNewTextChild().setLayerAlpha(GameRuntime.zoomBase).setTopOffset(TimeUtils.topInset() + 120.0f).setColor(GameConfig.pickIfZeroOrOne((Color) GameConfig.pickIfVariantZero(GameConfig.darkColor, GameConfig.warmColor), Colors.white)).setColorAlpha(GameConfig.pickIfZeroOrOne(1.0f, 0.3f).floatValue());
        this.levelText = textNode;
        Objects.requireNonNull(resources);
        // Stays hidden until something shows it, and setAllVisible does not touch it or the stars.
        MotionNode eighth = addNodeNamed("eighth", ((LevelSelectScreen) this.module).nextAction, this).setVisible(false);
        this.eighthButton = eighth;
        Objects.requireNonNull(resources);
        eighth.findSpriteNode("icon_face_eighth").setDimensions(-5.0f, 10.0f).setScale(0.7f);
        Node node3 = this.rootNode;
        Objects.requireNonNull(resources);
        this.searchLabel = (TextNode) ((MotionNode) ((MotionNode) node3.addNodeNamed("button_woodCircle", ((LevelSelectScreen) this.module).pauseAction, this).setLayerAlpha(GameRuntime.zoomBase * 0.8f)).setSize(GameRuntime.zoomBase * -150.0f, GameRuntime.zoomBase * 70.0f)).findSpriteNode("item_search").setScale(0.6f).findSpriteNode("button_itemHolder").setDimensions(35.0f, 35.0f).asHolder().setPadding(35.0f, 38.0f).setHolderScale(0.6f);
        Node node4 = this.rootNode;
        Objects.requireNonNull(resources);
        this.retryLabel = (TextNode) ((MotionNode) ((MotionNode) node4.addNodeNamed("button_woodCircle", ((LevelSelectScreen) this.module).hintAction, this).setLayerAlpha(GameRuntime.zoomBase * 0.8f)).setSize(GameRuntime.zoomBase * 0.0f, GameRuntime.zoomBase * 70.0f)).findSpriteNode("item_retry").setScale(0.6f).findSpriteNode("button_itemHolder").setDimensions(35.0f, 35.0f).asHolder().setPadding(35.0f, 38.0f).setHolderScale(0.6f);
        Node node5 = this.rootNode;
        Objects.requireNonNull(resources);
        this.shuffleLabel = (TextNode) ((MotionNode) ((MotionNode) node5.addNodeNamed("button_woodCircle", ((LevelSelectScreen) this.module).menuAction, this).setLayerAlpha(GameRuntime.zoomBase * 0.8f)).setSize(GameRuntime.zoomBase * 150.0f, GameRuntime.zoomBase * 70.0f)).findSpriteNode("item_shuffle").setScale(0.6f).findSpriteNode("button_itemHolder").setDimensions(35.0f, 35.0f).asHolder().setPadding(35.0f, 38.0f).setHolderScale(0.6f);
    }

    public void setSearchCount(int i) {
        TextNode textNode = this.searchLabel;
        Object obj = "+";
        // A count of zero shows "+" in place of the number.
        if (i != 0) {
            obj = Integer.valueOf(i);
        }
        textNode.setText(obj);
    }

    /**
     * Only stores the value; the fill moves on the next flush.
     */
    public void setProgress(float f) {
        this.progress = f;
    }

    @Override
    public void flush() {
        // Drives the animator toward the stored progress, which then updates the fill crop.
        this.progressAnimator.update(this.progress);
    }

    public void setShuffleCount(int i) {
        TextNode textNode = this.shuffleLabel;
        Object obj = "+";
        if (i != 0) {
            obj = Integer.valueOf(i);
        }
        textNode.setText(obj);
    }

    public void setRetryCount(int i) {
        TextNode textNode = this.retryLabel;
        Object obj = "+";
        if (i != 0) {
            obj = Integer.valueOf(i);
        }
        textNode.setText(obj);
    }
}
