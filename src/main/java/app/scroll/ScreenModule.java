package app.scroll;

import app.callbacks.Action;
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
     * Opens the screen through its presenter's entry (open): execute() opens it as it is,
     * accept(value) on the value the entry takes (a section, the task to run once the screen is
     * done). Like every show, it closes the screen whose button asked for it.
     */
    public final Entry action = new Entry();

    public final class Entry implements Task, Action<Object> {
        @Override
        public void execute() {
            open(null);
        }

        @Override
        public void accept(Object value) {
            open(value);
        }
    }

    /**
     * The presenter's entry, run by action; value is null when action is executed. By default the
     * view is shown as it is.
     */
    public void open(Object value) {
        screen.show();
    }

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
