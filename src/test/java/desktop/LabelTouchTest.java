package desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A label's touch area matches its drawn size. The font is a texture, so this runs in a window
 * (its own JVM, xvfb-run when no display is set) behind the check.
 */
public class LabelTouchTest {

    @Test
    public void anEditorButtonsLabelTakesTouchesOverItsDrawnWidthOnly() throws Exception {
        DesktopProcess run = DesktopProcess.run(LabelTouchCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("LABEL_TOUCH_OK"));
    }
}
