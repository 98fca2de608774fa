package app.base;

import app.callbacks.Task;
import app.component.Component;
import app.motion.Button;
import app.ui.graphic.TextNode;

/**
 * Base of the desktop debug panels: a component that builds its children once, when it is
 * attached (so GameRootScreen.addTestMenu's panels exist before the screens made after it),
 * and polls its input every frame.
 */
public abstract class SelfTypedBase<T extends SelfTypedBase<T>> extends Component<T> {
    public boolean built;

    @Override
    public void onCreate() {
        if (!built) {
            built = true;
            buildChildren();
        }
    }

    @Override
    public void onUpdate() {
        updateInput();
    }

    /**
     * Builds the panel's nodes; runs once, when the panel is attached.
     */
    public void buildChildren() {
    }

    /**
     * Polls the panel's input; runs every frame.
     */
    public void updateInput() {
    }

    /**
     * A sprite button called name that runs task when clicked.
     */
    public Button addButton(String name, Task task) {
        return owner.addButton(name, task);
    }

    /**
     * A text button showing text that runs task when clicked.
     */
    public Button addTextButton(String text, Task task) {
        return owner.addTextButton(text, task);
    }

    public TextNode addText(String text) {
        return owner.addText(text);
    }
}
