package desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The editor's trial: a held tap on a free tile puts it in the tray, under the board, where it takes
 * no tap. Runs in a window (its own JVM, xvfb-run when no display is set) behind the check.
 */
public class EditorTrialTest {

    @Test
    public void aTrayTileTappedAgainStaysInTheTrayOnce() throws Exception {
        DesktopProcess run = DesktopProcess.run(EditorTrialCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("EDITOR_TRIAL_OK"));
    }
}
