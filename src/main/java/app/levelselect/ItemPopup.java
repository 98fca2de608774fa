package app.levelselect;

import app.counter.CounterTween;
import loader.NativeLoader;
import app.callbacks.Task;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.BoosterScreen;
import app.screen.ModularScreen;
import app.motion.Button;
import app.scroll.BaseScreen;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import easing.Easing;
import game.GameGlobals;
import game.GameRuntime;
import game.Styles;
import game.TimeUtils;

/**
 * Popup screen driven by a BoosterScreen module. The node fields are set only in buildLayout, so
 * they are null until it has run.
 */
public class ItemPopup extends ModularScreen<ItemPopup, BoosterScreen> {
    public ImageNode backdrop;
    public ImageNode frame;
    public TextNode coinCountLabel;
    public ImageNode leftItemIcon;
    public ImageNode rightItemIcon;
    public TextNode leftCountLabel;
    public TextNode leftCountCaption;
    public TextNode rightCountLabel;
    public TextNode rightCountCaption;
    public ImageNode leftWoodCircle;
    public ImageNode rightWoodCircle;
    public TextNode coinCostCaption;
    public TextNode coinCostLabel;

    /**
     * Each value the animator produces is written into coinCountLabel as formatted text. Call
     * animateTo or setValue only after buildLayout has assigned that label.
     */
    public CounterTween coinCounter = new CounterTween(this, true, 1.5f) {
        @Override
        public void onUpdate(float value) {
            getCoinCountLabel(ItemPopup.this).setText(Styles.numberFormat.formatDouble(value));
        }
    };

    static {
        // Runs once, when the class is first initialized, before any instance exists.
        NativeLoader.init();
    }

    @Override
    public Countdown showAnimation() {
        return animateIn();
    }

    public Countdown animateIn() {
        // The backdrop fade's countdown is dropped. Only the frame's countdown is returned, and
        // both tweens last half of transitionDuration, so they end together.
        backdrop.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return frame.tweenScale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f)
                .setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    /**
     * Each text is shown as two nodes, a stroked one and a plain one, and both get the same
     * string. For example, watchCount 2 and buyCount 5 give "x2" on the left and "x5" on the right.
     */
    public ItemPopup applyItemData(ItemData itemData, int coins) {
        leftItemIcon.setImageName(itemData.icon);
        rightItemIcon.setImageName(itemData.icon);

        String leftText = "x" + itemData.watchCount;
        leftCountLabel.setText(leftText);
        leftCountCaption.setText(leftText);
        String rightText = "x" + itemData.buyCount;
        rightCountLabel.setText(rightText);
        rightCountCaption.setText(rightText);
        // coinCostCaption is the stroked layer and coinCostLabel the plain layer of the same
        // coin-button text.
        coinCostCaption.setText(Styles.numberFormat.formatDouble(itemData.price));
        coinCostLabel.setText(Styles.numberFormat.formatDouble(itemData.price));
        // coins is the target count for coinCountLabel, and here it is always animated, never
        // set at once.
        return this.setCoinCount(coins, true);
    }

    /**
     * When animate is true the label counts toward coins; when false it jumps straight to it.
     */
    public ItemPopup setCoinCount(int coins, boolean animate) {
        if (animate) {
            coinCounter.animateTo(coins);
        } else {
            coinCounter.setValue(coins);
        }
        return this;
    }

    @Override
    public Countdown hideAnimation() {
        return animateOut();
    }

    public Countdown animateOut() {
        backdrop.fade(1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return frame.tweenScale(GameRuntime.zoomBase * 1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f)
                .setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        this.backdrop = addBackdrop();
        // The frame node is found by name, and the name depends on the game variant.
        this.frame = root.addSprite(GameConfig.pickIfNotVariantTwo("frame", "frame_item")).setY(TimeUtils.centerY());

        // Variant 0 & 1
        if (GameConfig.isNotVariantTwo()) {
            frame.addLocalizedText(GameRuntime.localizedStrings.moreItems).fromTop(45f)
                    .setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {    // Variant 2
            CatPopupLevel.buildCatTitleShifted(frame.owner, GameRuntime.localizedStrings.moreItems);
        }

        if (GameConfig.isVariantZero()) {    // Variant 0
            // In every variant the close button calls module.closeAction.
            frame.addButton("closeButton", module.closeAction, this).setPosition(10, 40f).setScale(0.8f).withClickEffect();
        } else if (GameConfig.isVariantOne()) { // Variant 1
            frame.addButton("button_circle_yellow", module.closeAction, this)
                    .setPosition(10, 50).setScale(0.8f).withClickEffect()
                    .addText("X").setVisibility(!GameConfig.isVariantZero()).nudgeY(15f);
        } else if (GameConfig.isVariantTwo()) { // Variant 2
            frame.addButton("button_circle_yellow", module.closeAction, this)
                    .setPosition(10, 120).setScale(0.8f).withClickEffect()
                    .asImageNode().setImageScale(0.6f).addText("X");
        }

        // Variant 0 & 1
        if (GameConfig.isNotVariantTwo()) {
            this.coinCountLabel = frame.addImage("info_coin")
                    .setY(160f).addText("1,000")
                    .setColor(GameConfig.warmColor).nudgeX(30f).setFontScale(0.7f);
        } else {    // Variant 2
            ImageNode coinPanel = frame.addImage("shopScreen_coinPanel").fromTop(100)
                    .setImageScale(0.9f);
            coinPanel.addImage("goldCoin").setX(coinPanel.xFromFraction(0f));
            this.coinCountLabel = coinPanel.addText(Styles.numberFormat.formatLong(123456L)).setX(15f)
                    .alignCenter().setColor(GameConfig.tealColor).setFontScale(0.7f);
        }

        // Both values are y positions passed to placeAt. circleY places the wood circles and
        // buttonY places the buttons below them.
        float circleY = GameConfig.pickIfVariantTwo(10, 0);
        float buttonY = GameConfig.pickIfVariantTwo(-140, -200);

        leftWoodCircle = frame.addImage("button_woodCircle")
                .placeAt(-120f, circleY);
        // leftCountCaption is the stroked text and leftCountLabel the plain one. The "x2" strings
        // are placeholders that applyItemData overwrites.
        TextNode caption = (leftItemIcon = leftWoodCircle.addSprite("item_search").setImageScale(0.6f))
                .addTextWithStyle("x2", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle())
                .setVisibility(GameConfig.isZeroOrOne()).setPosition(30f, -40f);

        leftCountLabel = (leftCountCaption = caption.setColor(Styles.white).setColorAlpha(0.5f))
                .addText("x2").setPosition(30f, -40f)
                .setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor));

        // The watch button calls module.watchAction.
        Button watchButton = frame.addButton("button_small_blue", module.watchAction, this)
                .placeAt(-120f, buttonY).setScale(0.8f);
        watchButton.addImage("icon_face_watch").setImageScale(0.65f).translate(-50f, GameConfig.pickIfZeroOrOne(15, 0))
                .setColor(Styles.white).setColorAlpha(0.5f)
                .addSprite("icon_face_watch").setImageScale(0.6f).translate(-50f, GameConfig.pickIfZeroOrOne(15, 0))
                .owner.addLocalizedTextWithStyle(GameRuntime.localizedStrings.watch, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0)).setColor(Styles.white).setColorAlpha(0.5f)
                .owner.addLocalizedText(GameRuntime.localizedStrings.watch).setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0));
        TimeUtils.attachLoadingView(watchButton).owner.setPosition(0f, GameConfig.pickIfZeroOrOne(10, 0)).setScale(1.2f);

        // Mirrors the left column at x 120. Its "x1" placeholders are overwritten by
        // applyItemData.
        rightWoodCircle = frame.addImage("button_woodCircle")
                .placeAt(120f, circleY);
        rightCountLabel = (rightCountCaption = (rightItemIcon = rightWoodCircle.addSprite("item_search").setImageScale(0.6f))
                .addTextWithStyle("x1", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle())
                .setVisibility(GameConfig.isZeroOrOne()).setColor(Styles.white)
                .setPosition(30f, -40f).setColorAlpha(0.5f))
                .addText("x1")
                .setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor))
                .setPosition(30f, -40f);

        // Green coin button calling module.buyAction. Its "150" texts are placeholders
        // replaced by the item's amount.
        coinCostLabel = (coinCostCaption = frame.addButton("button_small_green", module.buyAction, this)
                .placeAt(120f, buttonY).setScale(0.8f)
                .addImage(GameConfig.pickIfNotVariantTwo("coin", "goldCoin")).setImageScale(0.7f)
                .translate(-50f, GameConfig.pickIfZeroOrOne(15, 0))
                .addTextWithStyle("150", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne())
                .setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0)).setColor(Styles.white).setColorAlpha(0.5f))
                .addText("150").setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0));
    }

    /**
     * Static accessor that the anonymous coinCounter uses to reach the label.
     */
    public static TextNode getCoinCountLabel(ItemPopup self) {
        return self.coinCountLabel;
    }

    /**
     * Floats the coin-shortage text up from the coin label and flashes it between two colours,
     * starting after 0.25 s.
     */
    public void showNotEnoughCoins() {
        this.coinCountLabel.addFloatingText(GameRuntime.localizedStrings.notEnoughCoins.getCurrent(),
                1.5f, 80f, null, -50f, 0.5f)
                .tweenToColor(GameConfig.warmColor, GameConfig.darkColor, 0.5f).startWithDelay(0.25f)
                .useGlobalTimeScale();
    }

    /**
     * Runs one loop pass per item in TimeUtils.range(count). Each pass copies the left wood
     * circle and icon into effectScreen, so the copies can fly outside the frame. The arc starts
     * at leftWoodCircle and ends at the key's target in levelScreen.
     */
    public void flyLeftItems(final String key, int count) {
        for (int step : TimeUtils.range(count)) {
            ImageNode circle = leftWoodCircle.copyTo(GameGlobals.effectScreen);
            ImageNode icon = leftItemIcon.copyTo(GameGlobals.effectScreen);
            // The copy shrinks to 0.2 and flies a half arc (radius 0.5, pow2In), both over 1 s.
            icon.buildScaleTween(0.2f, 1f)
                    .setEasing(Easing.linear).flush()
                    .getGraphicComponent().buildArcBetween(leftWoodCircle.owner.getPositionIn(GameGlobals.effectScreen),
                            GameConfig.levelScreen.findItemLabel(key).owner.getPositionIn(GameGlobals.effectScreen),
                            0.5f, 1f).setEasing(Easing.pow2In).flush().setUpdateListener(new Task() {
                @Override
                public void execute() {
                    // Keeps the circle copy following the icon copy on every update.
                    circle.setPosition(icon.position);
                    circle.setImageScale(icon.getImageScale() / 0.6f);
                }
            }).setCompleteListener(new Task() {
                @Override
                public void execute() {
                    // On arrival the target flashes and its count for key shows count. Then
                    // the circle and icon copies are detached.
                    GameConfig.levelScreen.findItemLabel(key).tweenToColor(GameConfig.warmColor, Styles.white, 0.3f).flush();
                    GameConfig.levelScreen.setItemCount(key, count);

                    circle.detach();
                    icon.detach();
                }
            });
        }
    }

    /**
     * Same flight as flyLeftItems, except the arc starts at rightWoodCircle.
     */
    public void flyRightItems(final String key, int count) {
        for (int step : TimeUtils.range(count)) {
            ImageNode circle = rightWoodCircle.copyTo(GameGlobals.effectScreen);
            ImageNode icon = rightItemIcon.copyTo(GameGlobals.effectScreen);
            icon.buildScaleTween(0.2f, 1f)
                    .setEasing(Easing.linear).flush()
                    .getGraphicComponent().buildArcBetween(rightWoodCircle.owner.getPositionIn(GameGlobals.effectScreen),
                            GameConfig.levelScreen.findItemLabel(key).owner.getPositionIn(GameGlobals.effectScreen),
                            0.5f, 1f).setEasing(Easing.pow2In).flush().setUpdateListener(new Task() {
                @Override
                public void execute() {
                    circle.setPosition(icon.position);
                    circle.setImageScale(icon.getImageScale() / 0.6f);
                }
            }).setCompleteListener(new Task() {
                @Override
                public void execute() {
                    GameConfig.levelScreen.findItemLabel(key).tweenToColor(GameConfig.warmColor, Styles.white, 0.3f).flush();
                    GameConfig.levelScreen.setItemCount(key, count);

                    circle.detach();
                    icon.detach();
                }
            });
        }
    }

    /**
     * icon is the image of both item icons. watchCount and buyCount appear as the "x" texts of the
     * watch and coin sides, and price appears on the coin button.
     */
    public static class ItemData {
        public String icon;
        public int watchCount;
        public int buyCount;
        public int price;

        static {
            NativeLoader.init();
        }

        public ItemData(String icon, int watchCount, int buyCount, int price) {
            this.icon = icon;
            this.watchCount = watchCount;
            this.buyCount = buyCount;
            this.price = price;
        }
    }
}
