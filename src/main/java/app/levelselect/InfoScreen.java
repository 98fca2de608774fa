package app.levelselect;

import app.core.BaseScreen;
import app.countdown.Countdown;
import app.game.level.ConfirmPresenter;
import app.localization.LocalizedString;
import app.screen.ModularScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import loader.NativeLoader;
import easing.Easing;
import game.GameRuntime;
import game.GameUtils;
import holder.FieldHolder;

/**
 * Prompt offering an update, with confirm and skip wired to the presenter.
 */
public class InfoScreen extends ModularScreen<InfoScreen, ConfirmPresenter>
{
    public ImageNode rightPanel;
    public ImageNode leftPanel;
    /**
     * The holder starts with a null value and is handed to buildButtonFrame in onShow.
     */
    public FieldHolder<TextNode> infoText = new FieldHolder<TextNode>(null);

    static {
        NativeLoader.init();
    }

    @Override
    public Countdown buildShowAnimation() {
        this.leftPanel.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().start();
        return this.rightPanel.scale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f).setListener(Easing.bounceInOut).useGlobalTimeScale().start();
    }

    /**
     * Null details leave the text unchanged. Otherwise infoText.value is dereferenced, so this
     * must follow onShow. Returns this for chaining.
     */
    public InfoScreen appendInfo() {
        final LocalizedString details = GameUtils.updateDetails();
        if (details != null) {
            this.infoText.value.setLocalizedText(GameRuntime.strings.newVersionAvailable.appendText("\n").concat(details));
        }
        return this;
    }

    @Override
    public Countdown buildHideAnimation() {
        this.leftPanel.fade(1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().start();
        return this.rightPanel.scale(GameRuntime.zoomBase * 1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).setListener(Easing.bounceOut).useGlobalTimeScale().start();
    }

    @Override
    public void onShow() {
        this.leftPanel = this.addBackdrop();
        // The title and the confirm button both use the update string.
        this.rightPanel = ActionButtonPanel.buildButtonFrame(this, GameRuntime.strings.update, GameRuntime.strings.newVersionAvailable, GameRuntime.strings.update, GameRuntime.strings.skip, ((ConfirmPresenter) this.module).confirmAction, ((ConfirmPresenter) this.module).cancelAction, false, false, this.infoText);
    }
}
