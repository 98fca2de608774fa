package feedback;

import app.component.Component;
import app.scene.BaseScene;

/**
 * The game controller (SceneHost), on the root's "GameController" node. It makes the
 * controllers of the game (level controller, editor, score board, score tracker) as components of
 * its own child nodes and turns its node on and off while a level is played or the menu is shown.
 * As a BaseScene it also times the interstitials: one is due (isInterstitialDue) once the
 * countdown set from the remote config has run out, and showing it (restartInterstitialTimer)
 * starts the countdown again.
 */
public class FeedbackManager extends BaseScene {

    /**
     * A new child node named after type, carrying a new component of that type.
     */
    public <T extends Component<T>> T createFor(Class<T> type) {
        return owner.addChildWithComponent(type);
    }

    /**
     * A new child node called name, carrying a new component of type.
     */
    public <T extends Component<T>> T create(String name, Class<T> type) {
        return owner.addChildWithComponent(name, type);
    }

    /**
     * The controller's node (and the level under it) updates and shows from now on.
     */
    public void start() {
        owner.setActive(true);
    }

    /**
     * Holds the controller's node: it neither updates nor shows until the next start().
     */
    public void stop() {
        owner.setActive(false);
    }
}
