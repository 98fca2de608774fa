/*
 * Tests Countdown's timing with each update counting a fixed frame at a raised scale, so a
 * one-second countdown runs out in four updates: the listener firing once, a start delay, and
 * pause with repeat.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import timing.TimeScaling;

public class CountdownTest {
    private int completions;

    /** A countdown of one second that ticks 0.25 s per update (a fixed frame at scale 15). */
    private Countdown<?> oneSecond() {
        Countdown<?> countdown = new Countdown();
        countdown.setTimeScaleMode(TimeScaling.TimeScaleMode.overrideTimeFrame);
        countdown.totalTime = 1f;
        countdown.setTime(1f);
        countdown.running = true;
        countdown.setCompleteListener(() -> completions++);
        return countdown;
    }

    @Before
    public void quarterSecondFrames() {
        // 15 × 1/60 s gives 0.25 s per update; the scale is static and shared, so normalSpeed puts
        // it back to 1 for other tests.
        TimeScaling.scale = 15f;
    }

    @After
    public void normalSpeed() {
        TimeScaling.scale = 1f;
    }

    @Test
    public void completesOnceWhenTheTimeRunsOut() {
        Countdown<?> countdown = oneSecond();
        countdown.update();
        // One tick of 0.25 s out of 1 s gives a progress of 0.25.
        assertEquals(0.25f, countdown.getProgress(), 1e-6f);
        countdown.update();
        countdown.update();
        assertEquals(0, completions);
        // The fourth tick brings 4 × 0.25 to 0, and the listener runs.
        countdown.update();
        assertEquals(1, completions);
        assertTrue(countdown.isFinished());
    }

    @Test
    public void theStartDelayIsWaitedFirstAndCountingStartsInTheTickItEnds() {
        Countdown<?> countdown = oneSecond();
        countdown.startWithDelay(0.5f);
        // The first tick only spends the 0.5 s delay; the second ends it and already takes 0.25
        // off.
        countdown.update();
        assertEquals(1f, countdown.getRemaining(), 0f);
        countdown.update();
        assertEquals(0.75f, countdown.getRemaining(), 1e-6f);
        countdown.update();
        countdown.update();
        countdown.update();
        // Three more ticks bring the 0.75 left to 0.
        assertEquals(1, completions);
    }

    @Test
    public void aPausedCountdownIsNotFinishedAndRepeatRefillsTheTime() {
        Countdown<?> countdown = oneSecond();
        countdown.update();
        countdown.pause();
        assertFalse(countdown.isFinished());
        countdown.repeat().resume();
        // The 0.75 s left runs out in three ticks; with repeat set, the time is refilled to the
        // full second and the countdown keeps running.
        for (int i = 0; i < 3; i++) countdown.update();
        assertEquals(1, completions);
        assertTrue(countdown.isRunning());
        assertEquals(1f, countdown.getRemaining(), 0f);
    }
}
