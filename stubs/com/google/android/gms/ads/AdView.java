package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: a plain view that shows nothing and, asked to load a
 * request, reports the ad loaded to its listener. No ad service is reached.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the request: the stand-in has no ad to fetch, so the ad counts as loaded at once. */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "ad request for test devices " + request.testDevices);
        if (listener != null) {
            // Always reports loaded, at once; the real AdView fetches asynchronously and can
            // report failure.
            listener.onAdLoaded();
        }
    }
}
