package app.scene;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.assets.ViewportSize;
import app.component.Component;
import app.engine.SceneEngine;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.countdown.Countdown;
import desktop.DesktopServices;
import game.GameGlobals;
import platform.PlatformHolder;
import timing.TimeScaling;

/**
 * One frame of the root: every active component is disposed-checked first, then started, then the
 * actions step, then the components update, and the root's onReady comes last. An inactive node
 * hides its whole subtree from the frame.
 */
public class UpdatePipelineTest {

    static final List<String> log = new ArrayList<>();

    public static class Recorder extends Component<Recorder> {
        @Override
        public void onDispose() {
            log.add("dispose " + owner.getName());
        }

        @Override
        public void onStart() {
            log.add("start " + owner.getName());
        }

        @Override
        public void update() {
            log.add("update " + owner.getName());
        }
    }

    public static class TestRoot extends BaseRootScene {
        public TestRoot() {
            super("root");
        }

        @Override
        public void layoutScene() {
        }

        @Override
        public void onReady() {
            log.add("ready");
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
        log.clear();
        root = new Node();
        root.core = new TestRoot();
        root.core.world = root;
        root.getComponentOrNull(Recorder.class);
        root.findComponentByName("child", Recorder.class);
    }

    @Test
    public void oneFrameRunsDisposeStartActionsUpdateThenReady() {
        new Countdown().start(root, null, 10f, false).setListener(() -> log.add("action"));
        root.core.update(0.25f);
        assertEquals(Arrays.asList(
                "dispose root", "dispose child",
                "start root", "start child",
                "action",
                "update root", "update child",
                "ready"), log);
        assertEquals(0.25f, TimeScaling.frameTime, 0f);
    }

    @Test
    public void anInactiveNodeHidesItsSubtree() {
        root.core.getChildNode(0).setActive(false);
        root.core.update(0.25f);
        assertEquals(Arrays.asList("dispose root", "start root", "update root", "ready"), log);
    }

    @Test
    public void theRootRegistersForDrawing() {
        assertEquals(1, GameGlobals.cameraSettings.roots.size());
        assertEquals(root.core, GameGlobals.cameraSettings.roots.get(0));
    }

    @Test
    public void theEngineRunsEveryRootThenTheActionsOfItsActors() {
        Node child = root.findChild("mover");
        child.core.addAction(Actions.moveBy(10f, 0f, 1f));
        SceneEngine.instance.update(0.5f);
        assertEquals(Arrays.asList(
                "dispose root", "dispose child",
                "start root", "start child",
                "update root", "update child",
                "ready"), log);
        assertEquals(5f, child.core.getX(), 1e-4f);
    }

    @Test
    public void aComponentStartsOnlyOnItsFirstFrame() {
        root.core.update(0.25f);
        log.clear();
        root.core.update(0.25f);
        assertEquals(Arrays.asList(
                "dispose root", "dispose child",
                "update root", "update child",
                "ready"), log);
    }
}
