package app.ui.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import app.component.Component;
import app.motion.Button;
import app.scene.GameObject;
import app.ui.graphic.ImageNode;

/**
 * Base of the drag sliders: a component on the slider's frame node that reads the pointer in the
 * frame's coordinates and adds the slider's parts as children of the frame.
 */
public abstract class BaseScroller<TScroller extends BaseScroller<TScroller>> extends Component<TScroller> {

    /**
     * The frame: the scene object of the node the slider sits on.
     */
    public GameObject getFrame() {
        return owner.getValue();
    }

    /**
     * The pointer position relative to the frame's centre: the frame's local coordinates, since a
     * node's position is its centre.
     */
    public Vector2 getPointer() {
        GameObject frame = owner.getValue();
        Vector2 pointer = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        if (frame.getStage() != null) {
            frame.screenToLocalCoordinates(pointer);
        }
        return pointer;
    }

    /**
     * The button the slider is dragged by: the one on the frame's node.
     */
    public Button getHandle() {
        return owner.getValue().getButton();
    }

    /**
     * The part called name: a sprite of that name on a child of the frame.
     */
    public ImageNode addPart(String name) {
        return owner.addSprite(name);
    }
}
