package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener type (an obfuscated name in the SDK the app was built with):
 * the type an AdView reports its ad events to.
 */
public abstract class a_2 {
    /** The ad was loaded. */
    public void a() {
    }

    /** The ad was opened. */
    public void b() {
    }

    /** The ad was closed. */
    public void c() {
    }

    /** The user left the application through the ad. */
    public void d() {
    }
}
