package app.touch;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Filters out redundant events i.e. move events issued sooner than a minimal interval.
 */
public class TouchFilter {
    /**
     * minInterval is in milliseconds, compared against SystemClock.uptimeMillis differences.
     */
    public TouchFilter(long minInterval) {
        super();

        this.minInterval = minInterval;
    }

    // Filter repetitive move events of different pointers, but pass through all up and downs
    // and zooms.
    public boolean accepts(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        long interval = now - lastEventTime;

        // These actions pass whatever time has elapsed.
        if (
                (event.getActionMasked() == MotionEvent.ACTION_DOWN) ||
                        (event.getActionMasked() == MotionEvent.ACTION_UP) ||
                        (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) ||
                        (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) ||
                        (event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                ) {
            return true;
        }

        boolean processed = false;
        // A move passes only when at least minInterval has gone by since lastEventTime; any other
        // action, such as hover, is rejected.
        if ((interval >= minInterval) && (event.getAction() == MotionEvent.ACTION_MOVE)) {
            processed = true;
            lastEventTime = now;
        }

        return processed;
    }

    // Guard propagation of redundant events, ex. multiple consecutive move events that
    // for slower GL responses.
    long lastEventTime = 0;
    long minInterval;
}
