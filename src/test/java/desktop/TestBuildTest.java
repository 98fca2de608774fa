package desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The test build's menus (-Dgame.test=true) in a window (its own JVM, xvfb-run when no display is
 * set) behind the check: the fonts are textures.
 */
public class TestBuildTest {

    @Test
    public void theBasicPanelListsTheAskedKeysAndEachTappedSwitchIsSavedAlone() throws Exception {
        DesktopProcess run = DesktopProcess.run(TestBuildCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("TEST_BUILD_OK"));
    }
}
