package feedback;

import app.component.Component;

/**
 * Made by the game controller (FeedbackManager.createFor) at start-up; rootNode is that
 * controller. Its node stays off until start(), once the first scene is set up.
 */
public class ScoreTracker extends Component<ScoreTracker> {

    public FeedbackManager rootNode;

    @Override
    public void onCreate() {
        rootNode = owner.getParentNode().getComponent(FeedbackManager.class);
        setVisible(false);
    }

    public void start() {
        setVisible(true);
    }
}
