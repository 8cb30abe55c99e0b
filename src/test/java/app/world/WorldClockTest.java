/*
 * Checks RollingWindow's latest sample and the time step that WorldClock measures between two
 * updates. Robolectric's clock moves only when ShadowSystemClock advances it, so the step is
 * exact.
 */
package app.world;

import static org.junit.Assert.assertEquals;

import app.pool.RollingWindow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The world clock's step is the time since its last update; its window's latest is the newest sample. */
@RunWith(RobolectricTestRunner.class)
public class WorldClockTest {
    @Test
    public void deltaIsTheTimeSinceTheLastUpdate() {
        final RollingWindow window = new RollingWindow("samples", 4, 5000);
        window.push(10);
        window.push(20);
        // latest is the last value pushed, 20, not the first.
        assertEquals(20, window.latest());

        final WorldClock clock = new WorldClock();
        // The first update only sets the starting time; the 40 ms advance then becomes the step of
        // the second.
        clock.update();
        ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        clock.update();
        assertEquals(40, clock.getTimeDelta());
    }
}
