/*
 * Names the app's analytics hits and loads ads. Each track method fills in fixed category, action
 * and label strings and passes them to one of the base tracker's screen, event or timing senders.
 * loadAd builds an ad request that marks the emulator and two devices read from string resources
 * as test devices, then attaches the listener and loads the ad.
 */
package com.ellaren.sadshadows.analytics;

import android.content.Context;

import com.ellaren.sadshadows.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsTracker
        extends AnalyticsTracker
{
    public AdsTracker(Context context)
    {
        super(context);
    }

    public static void loadAd(AdView adView, Context context, AdListener adListener) {
        AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(context.getResources().getString(R.string.test_device_MD5_galaxy_s2))
                .addTestDevice(context.getResources().getString(R.string.test_device_MD5_galaxy_s4_a))
                .build();
        // The listener is attached before loading, so callbacks for this request reach it.
        adView.setAdListener(adListener);
        adView.loadAd(request);
    }

    public void trackWallpaperScreen()
    {
        // trackScreen starts a new analytics session, whereas trackWallpaperScreenView below sends
        // the same screen name without doing so.
        trackScreen("Wallpaper");
    }

    public void trackFps(double fps)
    {
        // Timing values are longs, so the frame rate is scaled by 1000 to keep three decimals; for
        // example, 30.5 fps is sent as 30500.
        trackTiming("FPS Wallpaper", "fps", "fps", (long) (1000 * fps));
    }

    public void trackRateApp(long seconds)
    {
        // The seconds argument is sent as the event's value.
        super.trackEventValue("Rate app", "Rate button click", "During  import", seconds);
    }

    public void trackWallpaperScreenView()
    {
        trackScreenView("Wallpaper");
    }

    public void trackShareApp(long seconds)
    {
        super.trackEventValue("Share app", "Share button click", "During  import", seconds);
    }

    public void trackLwpConfirmScreen()
    {
        trackScreenView("LWP confirm");
    }

    public void trackPureImportTime(long seconds)
    {
        // The import timings share one category, and each outcome has its own variable; the label
        // separates pure time from full time.
        trackTiming("Time Image import", "successfull import time", "pure", seconds);
    }

    public void trackImagePickScreen()
    {
        trackScreenView("Image pick");
    }

    public void trackFullImportTime(long seconds)
    {
        trackTiming("Time Image import", "successfull import time", "full", seconds);
    }

    public void trackProcessingScreen()
    {
        trackScreenView("Image processing progress");
    }

    public void trackPureAbortTime(long seconds)
    {
        trackTiming("Time Image import", "import time before abort", "pure", seconds);
    }

    public void trackAdvertisementScreen()
    {
        trackScreenView("Advertisement");
    }

    public void trackFullAbortTime(long seconds)
    {
        trackTiming("Time Image import", "import time before abort", "full", seconds);
    }

    public void trackImageChangeSuccess()
    {
        // Image-change outcomes share one category; the action and label tell success apart from
        // failure and from where the failure occurred.
        super.trackEvent("Image change", "Finished successfully", "");
    }

    public void trackAdViewedTime(long seconds)
    {
        trackTiming("Time Advertisent", "viewed before clicked", "full", seconds);
    }

    public void trackImageChangeFailedImport()
    {
        super.trackEvent("Image change", "Finished unsuccessfull", "During  import");
    }

    public void trackWallpaperVisibleTime(long milliseconds)
    {
        trackTiming("Time Wallpaper", "visible", "full", milliseconds);
    }

    public void trackImageChangeFailedPick()
    {
        super.trackEvent("Image change", "Finished unsuccessfull", "During  pick");
    }

    public void trackImageChangeInitiated()
    {
        super.trackEvent("Image change", "Initiated", "");
    }

    public void trackLwpChooseError()
    {
        // Setup problems are sent under category Wallpaper setup with action Problem, and are told
        // apart only by their label.
        super.trackEvent("Wallpaper setup", "Problem", "Wallpaper choose LWP error");
    }

    public void trackLwpConfirmError()
    {
        super.trackEvent("Wallpaper setup", "Problem", "Wallpaper choise confirm error");
    }

    public void trackWallpaperNotSet()
    {
        super.trackEvent("Image change", "Problem", "Wallpaper is not set");
    }

    public void trackAdClick()
    {
        // Ad clicks and views are plain events with no value attached.
        super.trackEvent("Advertisement", "Click", "While importing image");
    }

    public void trackAdView()
    {
        super.trackEvent("Advertisement", "View", "While importing image");
    }
}
