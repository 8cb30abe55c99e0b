/*
 * Connects banner ad events to the image import service and to ad analytics. A loaded ad counts as
 * an ad view. Opening an ad tells the import service to resume, shows a long toast, and records
 * the ad screen, the click and the time viewed. Closing the ad pauses the import again.
 */
package com.ellaren.sadshadows.task;

import android.app.Activity;
import android.widget.Toast;

import app.debug.DebugFlags;
import com.ellaren.sadshadows.R;
import com.ellaren.sadshadows.analytics.AdsTracker;
import com.google.android.gms.ads.AdListener;

/**
 * Sends the resume intent to the import service in onAdOpened and the pause intent in
 * onAdClosed, tracking ad statistics alongside.
 */
class AdLeftApplicationListener extends AdListener {

    private final Activity activity;
    private final AdsTracker statistics;
    /**
     * Used here only to read the elapsed time. If nothing is bound yet, getService builds a
     * LocalImageImportService, so this is never null.
     */
    private final LocalServiceConnection connection;

    public AdLeftApplicationListener(Activity activity, AdsTracker statistics,
            LocalServiceConnection connection) {
        this.activity = activity;
        this.statistics = statistics;
        this.connection = connection;
    }

    @Override
    public void onAdLoaded() {
        statistics.trackAdView();

        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        DebugFlags.getInstance().processingFlag.log("AdLeftApplicationListener onAdOpened");

        activity.startService(ImageImportService.resumeIntent(activity));

        Toast.makeText(
                activity,
                activity.getResources().getString(
                        R.string.on_banner_ad_shown),
                Toast.LENGTH_LONG).show();

        statistics.trackAdvertisementScreen();
        statistics.trackAdClick();
        // The elapsed value comes from whichever service the connection holds at this moment,
        // either the bound one or the local fallback.
        statistics.trackAdViewedTime(connection.getService().getElapsed());

        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        DebugFlags.getInstance().processingFlag.log("AdLeftApplicationListener onAdClosed");
        activity.startService(ImageImportService.pauseIntent(activity));

        super.onAdClosed();
    }

}
