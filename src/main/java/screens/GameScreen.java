package screens;

import app.component.Component;
import app.countdown.Countdown;

/**
 * A module of the level controller: a component on the controller's node, with timers that run
 * on that node (schedule comes from Component) and a per-frame hook.
 */
public abstract class GameScreen<T extends GameScreen<T>> extends Component<T> {

    /**
     * A countdown of the given length on this module's node; it starts at once.
     */
    public Countdown createCountdown(float seconds) {
        return owner.getValue().createDelay(seconds);
    }

    @Override
    public void onUpdate() {
        onFrame();
    }

    /**
     * Runs each frame while the module's node is active.
     */
    public void onFrame() {
    }
}
