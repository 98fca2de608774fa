package app.scroll;

import app.callbacks.Task;
import app.component.Component;

/**
 * Presenter of a screen: created on the screen's node by ModularScreen.attachModule, which points
 * screen back at the view. The view calls onShow on every show and onRefresh every frame while it
 * is open.
 */
public abstract class ScreenModule<TModule extends ScreenModule<TModule, TScreen>, TScreen extends BaseScreen<TScreen>> extends Component<TModule> {
    public TScreen screen;

    /**
     * Shows the view as it is, for callers that only need it open.
     */
    public final Task showAction = new Task() {
        @Override
        public void execute() {
            screen.show();
        }
    };

    /**
     * Runs each time the view is shown, before its show animation.
     */
    public void onShow() {
    }

    /**
     * Runs each frame while the view is open.
     */
    public void onRefresh() {
    }
}
