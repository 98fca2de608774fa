package desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The debug overlay's hover inspector outlines the button under the mouse. It needs a window (the
 * stage, the fonts), so it runs in its own JVM (xvfb-run when no display is set) behind the check.
 */
public class InspectorTest {

    @Test
    public void hoveringAButtonInADebugTestBuildOutlinesIt() throws Exception {
        DesktopProcess run = DesktopProcess.run(InspectorCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("INSPECTOR_OK"));
    }
}
