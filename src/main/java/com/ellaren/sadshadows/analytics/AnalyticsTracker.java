package com.ellaren.sadshadows.analytics;

import android.content.Context;

import com.ellaren.sadshadows.R;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.o;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.s;

/**
 * Both fields are static, so every tracker instance shares one set, created by whichever instance
 * is constructed first.
 */
public class AnalyticsTracker
{
    private static h analytics;
    private static s tracker;

    AnalyticsTracker(Context context)
    {
        init(context);
    }

    /**
     * Synchronized and null-checked, so concurrent constructors create each shared field only
     * once.
     */
    protected synchronized void init(Context context)
    {
        if (analytics == null)
        {
            analytics = h.a(context);
            analytics.a(1800);
        }
        if (tracker == null)
        {
            tracker = analytics.a(context.getResources().getString(R.string.trackerId));
            tracker.a(300L);
            tracker.b(true);
            tracker.a(true);
        }
    }

    /**
     * Every tracking method below assumes init has already set tracker.
     */
    protected synchronized void trackScreen(String screenName)
    {
        tracker.a("Screen " + screenName);
        tracker.a(((o) new o().b()).a());
    }

    protected synchronized void trackEvent(String category, String variable, String label)
    {
        tracker.a(new l().a(category).b(variable).c(label).a());
    }

    protected synchronized void trackTiming(String category, String variable, String label, long milliseconds)
    {
        tracker.a(new p().b(category).a(milliseconds).a(variable).c(label).a());
    }

    /**
     * Same screen name prefix as trackScreen; only the object passed afterwards differs.
     */
    protected synchronized void trackScreenView(String screenName)
    {
        tracker.a("Screen " + screenName);
        tracker.a(new o().a());
    }

    protected synchronized void trackEventValue(String category, String variable, String label, long value)
    {
        tracker.a(new l().a(category).b(variable).c(label).a(value).a());
    }
}
