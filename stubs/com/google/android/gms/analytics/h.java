package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's entry point (an obfuscated name): one per process, handing out
 * trackers. Nothing is sent anywhere; trackers write their hits to the Android log.
 */
public class h {
    private static h instance;

    private h() {
    }

    /** The process-wide instance. */
    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int seconds) {
        Log.i(s.TAG, "dispatch period " + seconds + " s");
    }

    /** A new tracker for the given tracking id. */
    public s a(String trackingId) {
        return new s(trackingId);
    }
}
