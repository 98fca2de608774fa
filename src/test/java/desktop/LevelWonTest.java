package desktop;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A level is played to its end: won, its stars and the chest's progress saved, a tap on the Free
 * badge collects its coins, Next opens the next level; in the stage select a tap opens the finished
 * level and the next, not a locked one. One run of LevelWonCheck in its own JVM and window.
 */
public class LevelWonTest {

    @Test
    public void aLevelWonOpensTheNextAndUnlocksIt() throws Exception {
        DesktopProcess run = DesktopProcess.run(LevelWonCheck.class.getName(), 300);
        assertTrue(run.output, run.output.contains("JOB level won ok"));
    }
}
