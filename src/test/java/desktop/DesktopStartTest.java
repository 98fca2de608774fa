package desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The two desktop starts, each in its own JVM and window (xvfb-run when no display is set): the
 * real start stops at the protected constants, the start behind the check reaches the main menu.
 * Both need GL before the check (the platform font and the variant's font are textures), so
 * neither can run on the headless backend.
 */
public class DesktopStartTest {

    @Test
    public void realStartEndsWithTheLoggedExitAtTheProtectedConstants() throws Exception {
        DesktopProcess run = DesktopProcess.run(DesktopLauncher.class.getName(), 120);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("Exiting: "));
    }

    @Test
    public void startBehindTheCheckGoesFromTheLoadingScreenToTheMainMenu() throws Exception {
        DesktopProcess run = DesktopProcess.run(MenuCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("MENU_SHOWN"));
    }

    @Test
    public void playOpensTheBoardAndThreeAlikeTilesTappedIntoTheBarPop() throws Exception {
        DesktopProcess run = DesktopProcess.run(GameCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("TRIPLE_POPPED"));
    }

    @Test
    public void aWindowResizedAfterTheStartShowsTheDesignHeightAtItsNewShape() throws Exception {
        DesktopProcess run = DesktopProcess.run(ResizeCheck.class.getName(), 180);
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("REFITTED"));
    }
}
