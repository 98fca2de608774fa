package app.levelselect;

import loader.NativeLoader;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.OptionsScreen;
import app.screen.ModularScreen;
import app.scroll.BaseScreen;
import app.motion.Button;
import app.ui.graphic.ImageNode;
import easing.Easing;
import game.GameRuntime;
import game.TimeUtils;

/**
 * Language popup driven by an OptionsScreen module. backdrop and frame are null until buildLayout
 * runs.
 */
public class SettingsPopup extends ModularScreen<SettingsPopup, OptionsScreen> {
    public ImageNode backdrop;
    public ImageNode frame;

    static {
        NativeLoader.init();
    }

    @Override
    public Countdown showAnimation() {
        return animateIn();
    }

    public Countdown animateIn() {
        backdrop.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return frame.tweenScale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f)
                .setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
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
        // The frame name is chosen by pickIfVariantTwo between "frame" and "frame_setting".
        this.frame = root.addSprite(GameConfig.pickIfVariantTwo("frame", "frame_setting")).setY(TimeUtils.centerY());

        // Variant 0 & 1
        if (GameConfig.isNotVariantTwo()) {
            frame.addLocalizedText(GameRuntime.localizedStrings.language).fromTop(45f)
                    .setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {    // Variant 2
            CatPopupLevel.buildCatTitleShifted(frame.owner, GameRuntime.localizedStrings.language);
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

        // Adds one long button per language code. Its action, label, text style and stroke style
        // are all looked up with the same code, so every code needs an entry in each table. The
        // position comes from the code's index through gridPosition, and width and scale switch
        // between 160/0.55 and 200/0.8 by variant.
        for (IndexedValue<String> language : GameRuntime.languages.languageList.enumerate()) {
            GameConfig.addTitledLabel(frame.addButton("button_long_yellow", module.chooseLanguageAction.toTask(language.value), this),
                    GameRuntime.languages.languageNames.selectByCode(language.value), GameConfig.pickTextStyle().selectByCode(language.value), GameConfig.strokeStyle.selectByCode(language.value))
                    .moveTo(TimeUtils.gridPosition(language.index,
                            244f, GameConfig.pickIfVariantTwo(-90, -150),
                            GameConfig.pickIfVariantTwo(1, 2), GameRuntime.languages.languageList.size()))
                    .setWidth(GameConfig.pickIfVariantTwo(160, 200))
                    .setScale(GameConfig.pickIfVariantTwo(0.55f, 0.8f));
        }
    }
}
