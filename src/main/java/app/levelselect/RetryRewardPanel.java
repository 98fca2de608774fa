package app.levelselect;

import loader.NativeLoader;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.LevelResultScreen;
import app.localization.LocalizedStrings;
import app.screen.ModularScreen;
import app.ui.LoadingView;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.motion.Button;
import app.scroll.BaseScreen;
import easing.Easing;
import game.GameRuntime;
import game.GameState;
import game.TimeUtils;

/**
 * Level result dialog with two groups shown one at a time: undoGroup is the plain undo option,
 * and offerGroup offers a watch button, undo rewards and a coin button.
 */
public class RetryRewardPanel extends ModularScreen<RetryRewardPanel, LevelResultScreen> {

    public ImageNode frame, background;
    public ImageNode undoGroup;
    public ImageNode offerGroup;
    public TextNode coinCostCaption;
    public TextNode coinCostLabel;
    public ImageNode leftUndoIcon;
    public TextNode leftCountLabel;
    public TextNode leftCountCaption;
    public ImageNode leftCircle;
    public ImageNode rightUndoIcon;
    public TextNode rightCountLabel;
    public ImageNode rightCircle;
    public TextNode rightCountCaption;
    public TextNode infoCoinLabel;

    static {
        NativeLoader.init();
    }


    @Override
    public Countdown hideAnimation() {
        background.tweenScale(1f, 0f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        return frame.tweenScale(1f * GameRuntime.zoomBase, 0f, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {


        background = addBackdrop();
        frame = root.addSprite("frame").setY(TimeUtils.centerY());


        // Both groups start hidden until selectRetryOption or selectDefaultOption runs.
        undoGroup = frame.addSprite("frame").setActive(false);
        undoGroup.owner.addLocalizedText(GameRuntime.localizedStrings.useUndoHint).setWrapWidth(frame.computeWidth() - 120f).setColor(GameConfig.pickIfZeroOrOne(GameConfig.tealColor, GameConfig.darkColor)).setY(50f);

        LocalizedStrings strings = GameRuntime.localizedStrings;

        // The "x1" caption is visible only on variants zero and one; its style and offsets come
        // from GameConfig for each variant.
        // The green "undo x1" button continues the level with one undo, and the yellow retry
        // buttons of both groups leave it for the main menu.
        Button undoButton = undoGroup.owner.addButton("button_small_green", module.useUndoAction, this);
        undoButton.placeFromBottom(120f, 100f).setScale(0.8f);
        ImageNode undoCircle = undoButton.addImage("button_woodCircle").setY(GameConfig.pickIfZeroOrOne(15, 0).intValue()).setImageScale(0.8f);
        undoCircle.addImage("item_retry").setImageScale(0.7f);
        undoCircle.owner.addTextWithStyle("x1", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setColor(GameState.white)
                .setPosition(30f, -40f).setColorAlpha(0.5f);
        undoCircle.owner.addText("x1").setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor)).setPosition(30f, -40f);
        undoGroup.addButton("button_small_yellow", module.menuAction, this)
                .placeFromBottom(-120f, 100f).setScale(0.8f).addImage("icon_face_retry").setY(GameConfig.pickIfZeroOrOne(15, 0).intValue());

        offerGroup = frame.addSprite("frame").setActive(false);

        // The title comes after both groups, so that it is drawn over their frames.
        if (GameConfig.isNotVariantTwo()) {
            frame.owner.addLocalizedText(GameRuntime.localizedStrings.gameOver).setY(frame.computeHeight() / 2f - 45f).setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {
            LevelSelectRoutes.addCatTitle(frame, GameRuntime.localizedStrings.gameOver);
        }


        // The y of the coin info, and on variant two of the coin panel.
        float coinInfoY = GameConfig.pickIfNotVariantTwo(180, 220).intValue();

        // infoCoinLabel is assigned in both branches, because setCoinAmount and showNotEnoughCoins
        // use it unconditionally.
        if (GameConfig.isNotVariantTwo()) {
            infoCoinLabel = offerGroup.addImage("info_coin").placeAt(0f, coinInfoY).owner.addText("1,000").setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor)).setX(30f).setFontScale(0.7f);
        } else {
            ImageNode coinPanel = frame.addImage("shopScreen_coinPanel").placeAt(0f, coinInfoY).setImageScale(0.9f);
            coinPanel.addImage("goldCoin").setX(coinPanel.xFromFraction(0f));
            infoCoinLabel = coinPanel.owner.addText(GameState.formatter.formatLong(123456L)).setX(15f).alignCenter().setColor(GameConfig.tealColor).setFontScale(0.7f);
        }

        leftCircle = offerGroup.addSprite("button_woodCircle").placeAt(-120f, 50f);

        // Each parenthesised assignment keeps an intermediate node: the icon, the caption and the
        // final label. refreshLabels rewrites the two labels, so "x2" is only initial text.
        leftCountLabel = (leftCountCaption = (leftUndoIcon = leftCircle.addSprite("item_retry").setImageScale(0.6f))
                .addTextWithStyle("x2", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne())
                .setPosition(30f, -40f).setColor(GameState.white).setColorAlpha(0.5f))
                .addText("x2").setPosition(30f, -40f).setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor));

        Button watchButton = offerGroup.owner.addButton("button_small_blue", module.watchAction, this);
        watchButton.owner.setPosition(-120f, -110f).setScale(0.8f);
        ImageNode watchIcon = watchButton.addImage("icon_face_watch").setImageScale(0.65f).setPositionXY(-50f, GameConfig.pickIfZeroOrOne(15, 0).intValue()).setColor(GameState.white).setColorAlpha(0.5f);
        watchIcon.addSprite("icon_face_watch").setImageScale(0.6f).setPositionXY(-50f, GameConfig.pickIfZeroOrOne(15, 0).intValue())
                .addLocalizedTextWithStyle(strings.watch, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne())
                .setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0).intValue()).setColor(GameState.white).setColorAlpha(0.5f)
                .addLocalizedText(strings.watch).setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0).intValue());

        TimeUtils.attachLoadingView(watchButton).owner.setPosition(0f, GameConfig.pickIfZeroOrOne(10, 0).intValue()).setScale(1.2f);

        rightCircle = offerGroup.addSprite("button_woodCircle").placeAt(120f, 50f);
        // Same chain as the left circle; refreshLabels always resets both texts to "x1".
        rightCountLabel = (rightCountCaption = (rightUndoIcon = rightCircle.addSprite("item_retry").setImageScale(0.6f))
                .addTextWithStyle("x1", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setColor(GameState.white)
                .setPosition(30f, -40f).setColorAlpha(0.5f))
                .addText("x1").setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.tealColor)).setPosition(30f, -40f);


        // The blue watch button gets undos by an ad and the green one pays coins for them.
        // coinCostCaption is the caption and coinCostLabel the label of the coin button; "150" is
        // replaced by continuePrice in refreshLabels.
        coinCostLabel = (coinCostCaption = offerGroup.addButton("button_small_green", module.continueAction, this).placeAt(120f, -110f).setScale(0.8f)
                .addImage(GameConfig.pickIfNotVariantTwo("coin", "goldCoin")).setImageScale(0.7f).setPositionXY(-50f, GameConfig.pickIfZeroOrOne(15, 0).intValue())
                .addTextWithStyle("150", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne())
                .setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0).intValue()).setColor(GameState.white).setColorAlpha(0.5f))
                .addText("150").setPosition(30f, GameConfig.pickIfZeroOrOne(15, 0).intValue());

        offerGroup.addButton("button_small_yellow", module.menuAction, this).fromBottom(100f).setScale(0.8f)
                .addImage("icon_face_retry").setY(GameConfig.pickIfZeroOrOne(15, 0).intValue());

        // This must run last, after every label field in the chains above has been assigned.
        refreshLabels();


    }

    @Override
    public Countdown showAnimation() {
        background.tweenScale(0f, 1f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        return frame.tweenScale(0f, 1f * GameRuntime.zoomBase, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    /**
     * Shows the offer side and writes coins into the coin info label.
     */
    public RetryRewardPanel selectRetryOption(int coins) {

        offerGroup.setActive(true);
        undoGroup.setActive(false);

        setCoinAmount(coins);

        return this;
    }

    public RetryRewardPanel selectDefaultOption() {

        undoGroup.setActive(true);
        offerGroup.setActive(false);

        return this;
    }

    /**
     * Animates the not-enough-coins text on the coin info label, starting after a 0.25 delay and
     * following the global time scale like the show and hide tweens.
     */
    public void showNotEnoughCoins() {
        infoCoinLabel.addFloatingText(
                GameRuntime.localizedStrings.notEnoughCoins.getCurrent(),
                1.5f,
                80f,
                null,
                -50f,
                0.5f
        ).tweenToColor(
                GameConfig.warmColor,
                GameConfig.darkColor,
                0.5f
        ).startWithDelay(0.25f).useGlobalTimeScale();
    }

    /**
     * The left side shows the remote undoAmount with an "x" prefix (undoAmount 3 gives "x3"); the
     * right side always shows "x1". Both coin texts show the remote continuePrice.
     */
    public final void refreshLabels() {
        leftCountLabel.setText("x" + GameConfig.remoteConfig.undoAmount);
        leftCountCaption.setText("x" + GameConfig.remoteConfig.undoAmount);
        rightCountLabel.setText("x1");
        rightCountCaption.setText("x1");
        coinCostCaption.setText(GameState.formatter.formatDouble(GameConfig.remoteConfig.continuePrice));
        coinCostLabel.setText(GameState.formatter.formatDouble(GameConfig.remoteConfig.continuePrice));
    }

    /**
     * The int is widened to double for formatDouble, the formatter used for the other coin labels.
     */
    public void setCoinAmount(int coins) {
        infoCoinLabel.setText(GameState.formatter.formatDouble(coins));
    }


}
