package app.levelselect;

import loader.NativeLoader;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.CoinShopScreen;
import app.localization.LocalizedStrings;
import app.screen.ModularScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.scroll.BaseScreen;
import easing.Easing;
import game.GameRuntime;
import game.GameState;
import game.TimeUtils;

/**
 * Dialog with two groups under one frame, of which callers show exactly one: messageGroup for a
 * single message, offerGroup for a purchase offer with a coin amount and cancel/buy buttons.
 */
public class PriceOptionPanel extends ModularScreen<PriceOptionPanel, CoinShopScreen> {

    public ImageNode frame, background;
    public ImageNode messageGroup;
    public ImageNode offerGroup;
    public TextNode messageLabel;
    public TextNode offerLabel;
    public TextNode coinAmountLabel;

    static {
        // Runs once when the class is loaded, before any panel is built.
        NativeLoader.init();
    }

    @Override
    public Countdown hideAnimation() {
        // Both tweens share the duration transitionDuration / 2 so the backdrop and frame shrink
        // together; only the frame's countdown is returned for callers to wait on.
        background.tweenScale(1f, 0f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        // Starts from zoomBase rather than 1 to match the scale showAnimation gives the frame's node.
        return frame.tweenScale(1f * GameRuntime.zoomBase, 0f, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        background = addBackdrop();

        frame = root.addSprite("frame").setY(TimeUtils.centerY());


        // Both groups start inactive; selectSingleOption or selectDualOption decides which one is
        // shown.
        messageGroup = frame.addSprite("frame").setActive(false);


        offerGroup = frame.addSprite("frame").setActive(false);


        if (GameConfig.isNotVariantTwo()) {
            messageGroup.owner.addLocalizedText(GameRuntime.localizedStrings.instruction).setY(messageGroup.computeHeight() / 2f - 45f).setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {
            LevelSelectRoutes.addCatTitle(messageGroup, GameRuntime.localizedStrings.instruction);
        }

        messageLabel = messageGroup.owner.addText("content").setWrapWidth(frame.computeWidth() - 120f).setColor(GameConfig.pickIfNotVariantTwo(GameConfig.darkColor, GameConfig.tealColor)).setY(50f);

        LocalizedStrings strings = GameRuntime.localizedStrings;

        GameConfig.addStyledButton(messageGroup.addButton("button_small_yellow", module.closeAction, this), strings.ok).fromBottom(100f).setScale(0.8f);

        if (GameConfig.isNotVariantTwo()) {
            offerGroup.owner.addLocalizedText(strings.unlock).setY(offerGroup.computeHeight() / 2f - 45f).setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {
            LevelSelectRoutes.addCatTitle(offerGroup, strings.unlock);
        }

        if (GameConfig.isNotVariantTwo()) {
            // coinAmountLabel is assigned in both branches, so selectDualOption can always write
            // to it.
            coinAmountLabel = offerGroup.addImage("info_coin").placeAt(0f, 160f).owner.addText("1,000").setColor(GameConfig.warmColor).setX(30f).setFontScale(0.7f);
        } else {
            ImageNode coinPanel = offerGroup.addSprite("shopScreen_coinPanel").setY(160f).setScale(0.9f);
            // setY moves the panel's picture only: the coin and the amount take its y.
            coinPanel.addImage("goldCoin").setPositionXY(coinPanel.xFromFraction(0f), coinPanel.position.y);
            coinAmountLabel = coinPanel.owner.addText(GameState.formatter.formatLong(123456L)).setX(15f).setY(coinPanel.position.y).alignCenter().setColor(GameConfig.tealColor).setFontScale(0.7f);
        }

        offerLabel = offerGroup.owner.addEmptyText().setWrapWidth(frame.computeWidth() - 120f).setColor(GameConfig.pickIfNotVariantTwo(GameConfig.darkColor, GameConfig.tealColor)).setY(0f);

        GameConfig.addStyledButton(offerGroup.addButton("button_small_yellow", module.closeAction, this), strings.cancel).placeFromBottom(-120f, 100f).setScale(0.8f);

        GameConfig.addStyledButton(offerGroup.addButton("button_small_green", module.buyAction, this), strings.buy).placeFromBottom(120f, 100f).setScale(0.8F);

    }

    /**
     * The Back key closes the dialog like its cancel and OK buttons.
     */
    @Override
    public void onBack() {
        module.closeAction.execute();
    }



    @Override
    public Countdown showAnimation() {
        background.tweenScale(0f, 1f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        return frame.tweenScale(0f, 1f * GameRuntime.zoomBase, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    /**
     * Shows only the message group with the unlock message for level; returns this for chaining.
     */
    public PriceOptionPanel selectSingleOption(int level) {
        messageLabel.setText(GameRuntime.localizedStrings.unlockLevelMessage.select(level));
        messageGroup.setActive(true);
        offerGroup.setActive(false);

        return this;
    }

    /**
     * Shows only the offer group: price fills the unlock message and coins the coin label, both
     * widened from int for formatDouble.
     */
    public PriceOptionPanel selectDualOption(int coins, int price) {
        messageGroup.setActive(false);
        offerGroup.setActive(true);


        offerLabel.setText(GameRuntime.localizedStrings.unlockCellMessage.select(GameState.formatter.formatDouble(price)));
        coinAmountLabel.setText(GameState.formatter.formatDouble(coins));

        return this;
    }
}
