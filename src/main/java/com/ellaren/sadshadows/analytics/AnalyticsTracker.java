/*
 * Wraps one Google Analytics instance and one tracker held in static fields, so every instance of
 * every subclass sends through the same tracker. The constructor runs init, which creates each of
 * them only while it is still null. Each protected send method builds a single hit and sends it
 * through that tracker.
 */
package com.ellaren.sadshadows.analytics;

import android.content.Context;

import com.ellaren.sadshadows.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker
{
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    AnalyticsTracker(Context context)
    {
        init(context);
    }

    protected synchronized void init(Context context)
    {
        if (analytics == null)
        {
            analytics = GoogleAnalytics.getInstance(context);
            // Locally stored hits are dispatched every 1800 seconds.
            analytics.setLocalDispatchPeriod(1800);
        }
        if (tracker == null)
        {
            tracker = analytics.newTracker(context.getResources().getString(R.string.trackerId));
            // A session ends after 300 seconds in the background. Exception reporting and
            // advertising-id collection are turned on for this tracker.
            tracker.setSessionTimeout(300L);
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
        }
    }

    protected synchronized void trackScreen(String screenName)
    {
        // The screen name stays set on the shared tracker, so later hits carry it until another
        // screen name is set.
        tracker.setScreenName("Screen " + screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
    }

    protected synchronized void trackEvent(String category, String action, String label)
    {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    protected synchronized void trackTiming(String category, String variable, String label, long milliseconds)
    {
        // The value is sent as given, as the timing in milliseconds.
        tracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(milliseconds).setVariable(variable).setLabel(label).build());
    }

    protected synchronized void trackScreenView(String screenName)
    {
        tracker.setScreenName("Screen " + screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected synchronized void trackEventValue(String category, String action, String label, long value)
    {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }
}
