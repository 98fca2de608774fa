package app.scene;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.assets.ViewportSize;
import app.ui.ScrollPanel;
import desktop.DesktopServices;
import game.GameGlobals;
import math.Vector2;
import platform.PlatformHolder;

/**
 * Where nodes land: a group made under a parent keeps the parent's space (scale 1 of its own, so
 * it is drawn at the parent's scale), and the placement helpers put things where their callers
 * mean.
 */
public class NodePlacementTest {

    public static class Root extends BaseRootScene {
        public Root() {
            super("root");
        }

        @Override
        public void layoutScene() {
        }

        @Override
        public void onReady() {
        }
    }

    Node root;

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    @Before
    public void scene() {
        GameGlobals.cameraSettings = new ViewportSize();
        root = new Node();
        root.core = new Root();
        root.core.world = root;
    }

    @Test
    public void aGroupTakesItsParentsSpace() {
        Node plain = root.findChild("plain").addGroup();
        assertEquals(1f, plain.core.getScaleX(), 0f);
        assertEquals(1f, plain.getScale(), 0f);

        Node parent = root.findChild("scaled").setPivot(100, 50).setScale(2);
        Node group = parent.addGroup().setPivot(10, 5);
        assertEquals(1f, group.core.getScaleY(), 0f);
        assertEquals(2f, group.getScale(), 0f);
        Vector2 onStage = group.getPositionIn(root);
        assertEquals(120f, onStage.x, 1e-4f);
        assertEquals(60f, onStage.y, 1e-4f);
    }

    @Test
    public void aScrolledPanelCountsInItsContentsUnits() {
        Node content = root.findChild("content").setScale(2);
        ScrollPanel panel = content.getComponentOrNull(ScrollPanel.class).setupVertical(null, -200, 200, 0);
        panel.setY(-300);
        assertEquals(-150f, panel.getRelativePosition(), 1e-4f);
    }
}
