package desktop;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The buttons of the main menu (with the settings and the spin wheel), the level's pause, game
 * over, the daily gift and the level chest do what they mean: one run of ButtonsCheck in its own
 * JVM and window, one test per job.
 */
public class ButtonsTest {

    public static DesktopProcess run;

    @BeforeClass
    public static void clickThrough() throws Exception {
        run = DesktopProcess.run(ButtonsCheck.class.getName(), 300);
    }

    public static void assertJob(String job) {
        assertTrue(run.output, run.output.contains("JOB " + job + " ok"));
    }

    @Test
    public void gearOpensTheSettingsList() {
        assertJob("gear");
    }

    @Test
    public void aSliderAndAChosenLanguageAreSavedAndReadBack() {
        assertJob("settings saved");
    }

    @Test
    public void aSpinPaysItsSlotAndStartsTheWaitAndTheWheelKeepsItsLabels() {
        assertJob("spin");
    }

    @Test
    public void pauseFreezesTheLevelAndItsHomeRestartContinueDoThat() {
        assertJob("pause");
    }

    @Test
    public void gameOverRetryDealsTheLevelAgainAndPayingOrWatchingPlaysOn() {
        assertJob("game over retry");
        assertJob("game over pay");
        assertJob("game over watch");
    }

    @Test
    public void dailyGiftShowsItsChestsAndAChestPaysOnce() {
        assertJob("daily gift");
    }

    @Test
    public void levelChestPaysAndItsRevealPlays() {
        assertJob("level chest");
    }
}
