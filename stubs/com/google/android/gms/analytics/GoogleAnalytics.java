package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's entry point: one per process, handing out trackers. Nothing is
 * sent anywhere; trackers write their hits to the Android log.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /** The process-wide instance. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void setLocalDispatchPeriod(int seconds) {
        // Only logs the value; the real SDK dispatches queued hits at this period.
        Log.i(Tracker.TAG, "dispatch period " + seconds + " s");
    }

    /** A new tracker for the given tracking id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
