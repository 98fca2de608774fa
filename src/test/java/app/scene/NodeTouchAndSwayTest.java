package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import animation.AnimationState;
import desktop.DesktopServices;
import platform.PlatformHolder;

/**
 * A node's own bounds take no touches (only its images and texts do, so a big picture node does
 * not swallow the clicks meant for buttons below it), and the curve setters moveY/moveZ scale a
 * node that has no image of its own.
 */
public class NodeTouchAndSwayTest {

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    private static Node rootNode() {
        Node root = new Node();
        root.core = new GameObject("root");
        root.core.world = root;
        return root;
    }

    @Test
    public void aSizedNodeIsNoHitTargetItself() {
        Node node = rootNode().findChild("tree");
        node.core.setSize(260, 360);
        assertNull(node.core.hit(100, 100, true));
    }

    @Test
    public void moveZScalesANodeWithoutAnImage() {
        Node cat = rootNode().findChild("cat");
        AnimationState state = cat.getComponentOrNull(AnimationState.class);
        state.moveZ(1.05f);
        state.moveY(0.9f);
        assertEquals(1.05f, cat.core.getScaleY(), 1e-6f);
        assertEquals(0.9f, cat.core.getScaleX(), 1e-6f);
    }
}
