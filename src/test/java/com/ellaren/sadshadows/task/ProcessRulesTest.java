/*
 * Checks two timing rules with real sleeps. ProcessStatistics counts only unpaused time as
 * elapsed, while its duration keeps running over pauses and freezes at stop. PauseControl reports
 * whether a wait found it paused, and a cancel stays set.
 */
package com.ellaren.sadshadows.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellaren.filter.PauseControl;

import org.junit.Test;

/** The rules the import rests on: the stopwatch of ProcessStatistics and the pipeline's pause control. */
public class ProcessRulesTest {
    /** ProcessStatistics reads the wall clock, so the run sleeps; each check allows 150 ms of slack. */
    private static void assertNear(long expected, long actual) {
        assertTrue(expected + " ~ " + actual, actual >= expected && actual < expected + 150);
    }

    @Test
    public void stopwatchLeavesPausedSpansOutOfTheElapsedTimeAndIgnoresARestart() throws Exception {
        final ProcessStatistics clock = new ProcessStatistics();
        clock.start();
        Thread.sleep(300);
        clock.pause();
        // This start during the pause is ignored. So elapsed stays at the 300 before the pause,
        // while duration also counts the 200 paused, reaching 500.
        clock.start();
        Thread.sleep(200);
        assertNear(300, clock.getElapsedTime());
        assertNear(500, clock.getDuration());
        clock.resume();
        Thread.sleep(100);
        clock.stop();
        final long duration = clock.getDuration();
        // Duration is 300 + 200 + 100 = 600. Elapsed is 300 before the pause plus 100 after
        // resume, giving 400.
        assertNear(600, duration);
        assertNear(400, clock.getElapsedTime());
        Thread.sleep(100);
        // After stop, a further 100 of sleep must leave the duration exactly unchanged.
        assertEquals(duration, clock.getDuration());
    }

    @Test
    public void pauseControlHoldsUntilResumedAndCancelStands() throws Exception {
        final PauseControl control = new PauseControl();
        assertFalse(control.waitWhilePaused(1));
        control.pause();
        // Returns true only while paused; the argument bounds how long the call may wait.
        assertTrue(control.waitWhilePaused(1));
        control.resume(0);
        assertFalse(control.waitWhilePaused(1));
        control.cancel();
        assertTrue(control.isCancelled());
    }
}
