package app.scene;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.assets.ViewportSize;
import app.scroll.DefaultSeekScroller;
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
        root.core.node = root;
    }

    @Test
    public void aGroupTakesItsParentsSpace() {
        Node plain = root.createChild("plain").createChild();
        assertEquals(1f, plain.core.getScaleX(), 0f);
        assertEquals(1f, plain.getWorldScaleX(), 0f);

        Node parent = root.createChild("scaled").setPosition(100, 50).setScale(2);
        Node group = parent.createChild().setPosition(10, 5);
        assertEquals(1f, group.core.getScaleY(), 0f);
        assertEquals(2f, group.getWorldScaleX(), 0f);
        Vector2 onStage = group.getPositionIn(root);
        assertEquals(120f, onStage.x, 1e-4f);
        assertEquals(60f, onStage.y, 1e-4f);
    }

    @Test
    public void aScrolledPanelCountsInItsContentsUnits() {
        Node content = root.createChild("content").setScale(2);
        ScrollPanel panel = content.addComponent(ScrollPanel.class).setupVertical(null, -200, 200, 0);
        panel.setY(-300);
        assertEquals(-150f, panel.getRelativePosition(), 1e-4f);
    }

    @Test
    public void aChildPlacedFromItsParentsTopAndCentreLandsThere() {
        Node frame = root.createChild("frame");
        frame.core.setSize(600, 560);
        // A slider 50 right of the frame's centre and 180 below its top edge.
        Node slider = frame.createChild("slider").setPositionFromTop(50, 180);
        assertEquals(50f, slider.core.getX(), 1e-4f);
        assertEquals(100f, slider.core.getY(), 1e-4f);
        // A popup's title 35 below the frame's top edge.
        Node title = frame.createChild("title").setYFromTop(35);
        assertEquals(245f, title.core.getY(), 1e-4f);
    }

    @Test
    public void aChildAnchoredAtItsParentsBottomLeftLandsThere() {
        Node frame = root.createChild("frame");
        frame.core.setSize(600, 560);
        // A Back button 90 right of the frame's left edge, on its bottom edge.
        Node back = frame.createChild("back").setPositionFromLeftBottom(90, 0);
        assertEquals(-210f, back.core.getX(), 1e-4f);
        assertEquals(-280f, back.core.getY(), 1e-4f);
    }

    @Test
    public void aSliderDraggedToItsEndGivesOne() {
        Node frame = root.createChild("slider");
        frame.core.setSize(200, 40);
        DefaultSeekScroller slider = frame.addComponent(DefaultSeekScroller.class);
        Input input = Gdx.input;
        try {
            // The pointer at the frame's right end (the frame sits at the origin, with no stage).
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                    (proxy, method, args) -> method.getName().equals("getX") ? 100 : method.getReturnType() == int.class ? 0 : null);
            slider.readProgress();
            assertEquals(1f, slider.progress, 0f);
        } finally {
            Gdx.input = input;
        }
    }
}
