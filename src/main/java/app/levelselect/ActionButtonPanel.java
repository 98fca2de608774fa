/*
 * Builds the pause screen's exit confirmation dialog, whose quit and cancel buttons run actions
 * supplied by its PauseScreen module. The static buildButtonFrame adds a vertically centred frame
 * holding a title, a wrapped info text and two buttons to any ModularScreen, and buildLayout uses
 * it together with a backdrop. showAnimation and hideAnimation then scale the backdrop and frame
 * in or out together. buildLayout must therefore run before either animation.
 */
package app.levelselect;

import loader.NativeLoader;
import app.callbacks.Task;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.PauseScreen;
import app.localization.LocalizedString;
import app.localization.LocalizedStrings;
import app.motion.Button;
import app.screen.ModularScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.holder.FieldHolder;
import app.scroll.BaseScreen;
import easing.Easing;
import game.GameRuntime;
import game.GameState;
import game.TimeUtils;

public class ActionButtonPanel extends ModularScreen<ActionButtonPanel, PauseScreen> {

    /**
     * Both fields are assigned in buildLayout and are tweened by the show and hide animations.
     */
    public ImageNode frame, background;

    static {
        // Runs once, when the class is first loaded, before any dialog is built.
        NativeLoader.init();
    }

    /**
     * Adds a frame to actionScreen with a title, an info text, the primary button at +120 and a
     * yellow secondary button at -120, highlighted when highlightSecondary is set.
     */
    public static ImageNode buildButtonFrame(
            ModularScreen actionScreen,
            LocalizedString title,
            LocalizedString info,
            LocalizedString primaryButton,
            LocalizedString secondaryButton,
            Task primaryAction,
            Task secondaryAction,
            boolean highlightSecondary,
            boolean useBlueButton,
            FieldHolder<TextNode> infoLabelHolder
    ) {
        ImageNode frameNode =
                actionScreen.addSprite("frame").setY(TimeUtils.centerY());

        // On variant two the title is drawn by addCatTitle. Otherwise it is placed 45 units below
        // the frame's top edge, at half the frame's height minus 45.
        if (GameConfig.isNotVariantTwo()) {
            frameNode.owner.addLocalizedText(title).setY(frameNode.computeHeight() / 2f - 45f).setColor(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor), GameState.dialogColor));
        } else {
            LevelSelectRoutes.addCatTitle(frameNode, title);
        }

        // The wrap width leaves 60 units of margin on each side of the frame.
        TextNode infoLabel = frameNode.owner.addLocalizedText(info).setWrapWidth(frameNode.computeWidth() - 120f).setColor(GameConfig.pickIfZeroOrOne(GameConfig.darkColor, GameConfig.coolColor)).setY(50f);

        // A caller that passes a holder gets the info label back and can change its text later.
        // With null, the label stays reachable only through the frame.
        if (infoLabelHolder != null) {
            infoLabelHolder.value = infoLabel;
        }

        // The primary button is blue with a plain caption, or green with a caption shifted per variant
        String actionButtonImage = useBlueButton
                ? "button_small_blue"
                : "button_small_green";
        if (useBlueButton) {
            GameConfig.addStyledButton(frameNode.addButton(actionButtonImage, primaryAction, actionScreen), primaryButton).placeFromBottom(120f, 100f).setScale(0.8f);
        } else {
            // On variants zero and one the caption offset is 15 on variant zero and 20 otherwise.
            // On the other variants it is 0.
            GameConfig.addLabelTexts(frameNode.addButton(actionButtonImage, primaryAction, actionScreen).placeFromBottom(120f, 100f).setScale(0.8f), primaryButton,
                    GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(15, 20).intValue() : 0f);
        }

        // Both branches place the yellow button identically; only the highlighted one adds
        // widen().
        if (highlightSecondary) {
            GameConfig.addStyledButton(frameNode.addButton("button_small_yellow", secondaryAction, actionScreen), secondaryButton).placeFromBottom(-120f, 100f).setScale(0.8f).widen();
        } else {
            GameConfig.addStyledButton(frameNode.addButton("button_small_yellow", secondaryAction, actionScreen), secondaryButton).placeFromBottom(-120f, 100f).setScale(0.8f);
        }

        return frameNode;

    }

    @Override
    public Countdown showAnimation() {

        // The backdrop's countdown is discarded, so callers wait only on the frame. Both tweens
        // last transitionDuration / 2, so they finish together.
        background.tweenScale(0f, 1f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        return frame.tweenScale(0f, 1f * GameRuntime.zoomBase, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();


    }

    @Override
    public Countdown hideAnimation() {
        background.tweenScale(1f, 0f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        // The tween starts from zoomBase, the scale that showAnimation leaves the frame at.
        return frame.tweenScale(1f * GameRuntime.zoomBase, 0f, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        // This assignment comes first because both animations tween background.
        background = addBackdrop();

        LocalizedStrings strings = GameRuntime.localizedStrings;

        // Quit goes on the green primary button and cancel on the highlighted yellow one; no
        // holder is passed because the quit message never changes.
        frame = buildButtonFrame(this, strings.exit, strings.confirmExit, strings.exit, strings.cancel, module.quitAction, module.cancelAction, true, false, null);


    }

}
