package feedback;

import app.component.Component;

/**
 * Made by the game controller (FeedbackManager.createFor) at start-up, which it keeps in
 * controller. Its node stays off until start(), once the first scene is set up.
 */
public class ScoreTracker extends Component<ScoreTracker> {

    public FeedbackManager controller;

    @Override
    public void onCreate() {
        controller = owner.getParentNode().getComponent(FeedbackManager.class);
        setActive(false);
    }

    public void start() {
        setActive(true);
    }
}
