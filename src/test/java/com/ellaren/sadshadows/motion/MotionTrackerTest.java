/*
 * Feeds a MotionTracker hand-built TouchEvents and steps it forward. While time advances, a drag's
 * speed keeps adding to the x offset. A new down then stops further change but keeps the offset
 * already reached.
 */
package com.ellaren.sadshadows.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.touch.TouchEvent;
import app.touch.TouchQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wave and motion integration: a drag's speed integrates into an offset that stays when the drag stops. */
@RunWith(RobolectricTestRunner.class)
public class MotionTrackerTest {
    /**
     * Every event is built with this queue, since the TouchEvent constructor takes one.
     */
    private final TouchQueue mapper;

    public MotionTrackerTest() throws Exception {
        mapper = new TouchQueue(0);
    }

    private TouchEvent event(int action, float x) {
        return new TouchEvent(mapper, MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 0, 0));
    }

    @Test
    public void dragSpeedIntegratesIntoAnOffsetThatANewTouchKeeps() {
        final MotionTracker tracker = new MotionTracker(0.3, 300);
        // A down, then moves at x 0 and x 1 with the second argument going from 0 to 100, give the
        // drag a positive speed.
        tracker.onTouch(event(MotionEvent.ACTION_DOWN, 0), 0);
        tracker.onTouch(event(MotionEvent.ACTION_MOVE, 0), 0);
        tracker.onTouch(event(MotionEvent.ACTION_MOVE, 1), 100);
        tracker.advance(0.1);
        final float moved = tracker.getX();
        assertTrue(moved > 0);
        // A second step with no new touch must keep adding, so the speed persists after the last
        // move.
        tracker.advance(0.1);
        assertTrue(tracker.getX() > moved);

        // A new down at 200 stops the drift: a whole step of 1 leaves x exactly where it was.
        tracker.onTouch(event(MotionEvent.ACTION_DOWN, 1), 200);
        final float held = tracker.getX();
        tracker.advance(1);
        assertEquals(held, tracker.getX(), 0f);
    }
}
