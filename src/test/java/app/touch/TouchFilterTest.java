/*
 * Feeds MotionEvents to a TouchFilter with a 16 ms interval and checks which it accepts.
 * Robolectric's clock stands still until the test advances it, so events made one after another
 * share a timestamp.
 */
package app.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Touch filtering: moves closer than the interval are dropped, downs and ups always pass. */
@RunWith(RobolectricTestRunner.class)
public class TouchFilterTest {
    private static MotionEvent event(int action) {
        // Down time and event time are both the current uptime, at position (10, 10) with no meta
        // state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }

    @Test
    public void movesWithinTheIntervalAreDropped() {
        final TouchFilter filter = new TouchFilter(16);
        assertTrue(filter.accepts(event(MotionEvent.ACTION_MOVE)));
        // Same timestamp as the accepted move, so 0 ms have passed and it is dropped.
        assertFalse(filter.accepts(event(MotionEvent.ACTION_MOVE)));
        assertTrue(filter.accepts(event(MotionEvent.ACTION_DOWN)));
        assertTrue(filter.accepts(event(MotionEvent.ACTION_UP)));
        // After exactly 16 ms a move passes, so a gap equal to the interval is enough.
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        assertTrue(filter.accepts(event(MotionEvent.ACTION_MOVE)));
        // A hover move immediately after is dropped like a plain move.
        assertFalse(filter.accepts(event(MotionEvent.ACTION_HOVER_MOVE)));
    }
}
