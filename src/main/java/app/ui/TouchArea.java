package app.ui;

import app.scene.Node;
import math.Vector2;

/**
 * The part of the screen a ScrollPanel listens to: the node that holds the scrolled content. It
 * stays in place while the content moves, so touches and item positions are measured in its
 * space, from its centre.
 */
public class TouchArea {

    public final Node node;

    public TouchArea(Node node) {
        this.node = node;
    }

    /**
     * The pointer in the area's space.
     */
    public Vector2 getTouchPosition() {
        return node.getValue().getPointerPosition();
    }

    /**
     * An area without a size of its own covers the whole screen, so every touch is inside it.
     */
    public boolean isBounded() {
        return node.getValue().size != null;
    }

    public float getWidth() {
        return node.getValue().getSize().x;
    }

    public float getHeight() {
        return node.getValue().getSize().y;
    }
}
