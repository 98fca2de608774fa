/*
 * Modal prompt with a darkened backdrop and a button frame wired to the presenter's update and
 * skip actions. buildLayout must run first, because both animations use background and frame and
 * appendInfo uses the text node in infoText. On show the backdrop fades in while the frame scales
 * up from zero to zoomBase. On hide both run in reverse with a different bounce easing.
 */
package app.levelselect;

import app.scroll.BaseScreen;
import app.countdown.Countdown;
import app.game.level.ConfirmPresenter;
import app.localization.LocalizedString;
import app.screen.ModularScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import loader.NativeLoader;
import easing.Easing;
import game.GameRuntime;
import game.TimeUtils;
import app.holder.FieldHolder;

public class InfoScreen extends ModularScreen<InfoScreen, ConfirmPresenter>
{
    public ImageNode frame;
    public ImageNode background;
    /**
     * Starts out holding null. buildLayout passes the holder itself to the frame builder, and
     * appendInfo dereferences its value, so appendInfo has to run after buildLayout.
     */
    public FieldHolder<TextNode> infoText = new FieldHolder<TextNode>(null);

    static {
        NativeLoader.init();
    }

    @Override
    public Countdown showAnimation() {
        return buildShowAnimation();
    }

    public Countdown buildShowAnimation() {
        // The fade is flushed but not returned. Only the frame's scale tween is handed back as the
        // Countdown. Both last half the transition duration, so waiting on the returned one also
        // covers the fade.
        this.background.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return this.frame.tweenScale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    public InfoScreen appendInfo() {
        final LocalizedString details = TimeUtils.updateDetails();
        // When updateDetails returns null, the text keeps whatever it already shows. Otherwise it
        // becomes the new-version string, a line break, then the details.
        if (details != null) {
            this.infoText.value.setTextFrom(GameRuntime.localizedStrings.newVersionAvailable.appendText("\n").concat(details));
        }
        return this;
    }

    @Override
    public Countdown hideAnimation() {
        return buildHideAnimation();
    }

    public Countdown buildHideAnimation() {
        this.background.fade(1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return this.frame.tweenScale(GameRuntime.zoomBase * 1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        this.background = this.addBackdrop();
        this.frame = ActionButtonPanel.buildButtonFrame(this, GameRuntime.localizedStrings.update, GameRuntime.localizedStrings.newVersionAvailable, GameRuntime.localizedStrings.update, GameRuntime.localizedStrings.skip, this.module.updateAction, this.module.skipAction, false, false, this.infoText);
    }
}
