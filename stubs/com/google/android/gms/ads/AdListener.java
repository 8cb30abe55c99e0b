package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener: every ad event does nothing unless a subclass says so.
 */
public abstract class AdListener extends a_2 {
}
