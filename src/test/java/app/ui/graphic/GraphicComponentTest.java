package app.ui.graphic;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import app.motion.ButtonMembersTest;
import app.scene.GameObject;
import app.scene.Node;
import desktop.DesktopServices;
import game.TimeUtils;
import platform.PlatformHolder;

public class GraphicComponentTest {

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    @After
    public void releaseBuild() {
        TimeUtils.debug = false;
    }

    /**
     * A debug build logs a detach of a component whose node is gone and whose graphic was never
     * removed before, rather than failing on the missing earlier removal.
     */
    @Test
    public void aDebugDetachOfAComponentOnAGoneNodeLogs() {
        TimeUtils.debug = true;
        Node root = new Node();
        root.core = new GameObject("root");
        root.core.node = root;
        Node node = root.createChild("gone");
        ButtonMembersTest.Plain plain = new ButtonMembersTest.Plain(node);
        node.destroy();
        plain.detach();
    }
}
