package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener: the type an AdView reports its ad events to. Every ad
 * event does nothing unless a subclass says so.
 */
public abstract class AdListener {
    /** The ad was loaded. */
    public void onAdLoaded() {
    }

    /** The ad was opened. */
    public void onAdOpened() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
