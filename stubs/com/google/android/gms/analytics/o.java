package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics SDK's screen view hit builder (an obfuscated name).
 */
public class o extends HitBuilder {
    public o() {
        super("screenview");
    }

    /** Marks the hit as the start of a new session. */
    public o b() {
        hit.put("session", "start");
        return this;
    }
}
