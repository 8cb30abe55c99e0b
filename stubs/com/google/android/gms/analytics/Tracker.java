package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics SDK's tracker: each hit it is given is written to the Android log
 * under the tag "Analytics", with the current screen name, so a run can read what the app tracked.
 * Nothing is sent anywhere.
 */
public class Tracker {
    static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the session timeout in seconds. */
    public void setSessionTimeout(long seconds) {
        // These three setters only log; the real Tracker applies them to its sessions, exception
        // reports and hits.
        Log.i(TAG, trackingId + " session timeout " + seconds + " s");
    }

    /** Turns exception reporting on or off. */
    public void enableExceptionReporting(boolean enabled) {
        Log.i(TAG, trackingId + " exception reporting " + enabled);
    }

    /** Turns advertising id collection on or off. */
    public void enableAdvertisingIdCollection(boolean enabled) {
        Log.i(TAG, trackingId + " advertising id collection " + enabled);
    }

    /** Sets the screen name that the next hits carry. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends one hit. */
    public void send(Map<String, String> hit) {
        final Map<String, String> sent = new TreeMap<String, String>(hit);
        sent.put("screen", screenName);
        Log.i(TAG, "hit " + sent);
    }
}
