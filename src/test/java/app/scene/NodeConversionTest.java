package app.scene;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import desktop.DesktopServices;
import platform.PlatformHolder;

/**
 * Position and size conversions of a node inside a parent of known size: fractions run from -0.5
 * to 0.5 of the parent's size around the parent's origin, and "remaining" distances are measured
 * from the far edge.
 */
public class NodeConversionTest {

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    private static Node childOfSizedParent(float width, float height) {
        Node parent = new Node("parent", rootNode());
        parent.core.setSizeValues(width, height);
        return parent.findChild("child");
    }

    private static Node rootNode() {
        Node root = new Node();
        root.core = new GameObject("root");
        root.core.world = root;
        return root;
    }

    @Test
    public void aFractionOfTheParentWidthIsMeasuredFromItsCentre() {
        Node child = childOfSizedParent(800, 400);
        // 0.75 of the way across an 800 wide parent is 200 right of its centre.
        assertEquals(200f, child.core.xFromFraction(0.75f), 1e-4f);
        assertEquals(-400f, child.core.xFromFraction(0f), 1e-4f);
        assertEquals(-100f, child.core.yFromHeightFraction(0.25f), 1e-4f);
    }

    @Test
    public void aRemainingDistanceCountsFromTheFarEdge() {
        Node child = childOfSizedParent(800, 400);
        assertEquals(0.75f, child.core.toParentWidthRemaining(200), 1e-6f);
        child.core.setXFromRemaining(200);
        // (800 - 200) / 800 = 0.75 of the width: 200 right of the centre.
        assertEquals(200f, child.core.getX(), 1e-4f);
        child.core.setYFromRemaining(100);
        assertEquals(100f, child.core.getY(), 1e-4f);
    }

    @Test
    public void sizeIsWrittenInPlaceOnceItExists() {
        Node child = childOfSizedParent(800, 400);
        child.core.setSizeValues(50, 60);
        math.Vector2 size = child.core.getSize();
        child.core.setSizeValues(70, 80);
        assertEquals(70f, size.x, 0f);
        assertEquals(80f, size.y, 0f);
        assertEquals(0.5f, child.core.toWidthFraction(35), 1e-6f);
    }

    @Test
    public void positionsConvertBetweenNodes() {
        Node root = rootNode();
        Node a = new Node("a", root);
        Node b = new Node("b", root);
        a.core.setPosition(100, 50);
        b.core.setPosition(-20, 10);
        math.Vector2 inB = a.core.convertPosition(new math.Vector2(5, 5), b.core);
        // A point 5,5 inside a is 105,55 in the root, which is 125,45 inside b.
        assertEquals(125f, inB.x, 1e-4f);
        assertEquals(45f, inB.y, 1e-4f);
    }
}
