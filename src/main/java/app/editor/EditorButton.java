package app.editor;

import app.callbacks.Task;
import app.motion.Button;
import app.scene.Node;
import app.ui.graphic.GraphicComponent;

/**
 * A button of the level editor (made by EditorLayer's builders): a button with a label, on a node
 * of its own, which it takes along when removed.
 */
public class EditorButton extends Button {

    public EditorLabel label;

    public EditorButton(Node node, GraphicComponent graphic, Task task, EditorLabel label) {
        super(node, graphic, task, label.getText());
        this.label = label;
    }

    public EditorLabel getLabel() {
        return label;
    }

    /** Takes the button, its node and its label off the screen. */
    @Override
    public boolean remove() {
        owner.dispose();
        return true;
    }
}
