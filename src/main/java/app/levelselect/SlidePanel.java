/*
 * Modal panel with a backdrop and a button frame built by ActionButtonPanel from localized rate,
 * leave-review and cancel strings, wired to the module's rate and cancel actions. Showing fades
 * the backdrop in while the frame scales up with a bounce, and hiding reverses both.
 */
package app.levelselect;

import app.countdown.Countdown;
import app.game.level.PauseScreen2;
import app.scroll.BaseScreen;
import app.screen.ModularScreen;
import app.ui.graphic.ImageNode;
import easing.Easing;
import game.GameRuntime;
import loader.NativeLoader;

public class SlidePanel extends ModularScreen<SlidePanel, PauseScreen2> {
    public ImageNode background;
    public ImageNode content;

    static {
        NativeLoader.load();
    }

    @Override
    public Countdown showAnimation() {
        // Both tweens last half the transition duration, and only the scale tween's Countdown is
        // returned, so callers wait on the frame.
        this.background.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return this.content.tweenScale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    @Override
    public Countdown hideAnimation() {
        this.background.fade(1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        // Hiding uses bounceOut where showing uses bounceInOut, and it scales from zoomBase down
        // to 0.
        return this.content.tweenScale(GameRuntime.zoomBase * 1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        this.background = addBackdrop();
        this.content = ActionButtonPanel.buildButtonFrame(this, GameRuntime.localizedStrings.rate, GameRuntime.localizedStrings.leaveReview, GameRuntime.localizedStrings.rate, GameRuntime.localizedStrings.cancel, this.module.rateAction, this.module.cancelAction, false, false, null);
    }
}
