package desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The level editor paints on the selected layer only. The editor draws, so this runs in a window
 * (its own JVM, xvfb-run when no display is set) behind the check.
 */
public class EditorPaintTest {

    @Test
    public void aPressPaintsTheSelectedLayersCellAndNoCellOfAnotherLayer() throws Exception {
        DesktopProcess run = DesktopProcess.run(EditorPaintCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("EDITOR_PAINT_OK"));
    }
}
