package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's screen view hit builder (an obfuscated name).
 */
public class o {
    private final Map<String, String> hit = new HashMap<String, String>();

    public o() {
        hit.put("type", "screenview");
    }

    /** Marks the hit as the start of a new session. */
    public o b() {
        hit.put("session", "start");
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
