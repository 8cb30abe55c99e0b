package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event hit builder (an obfuscated name).
 */
public class l {
    private final Map<String, String> hit = new HashMap<String, String>();

    public l() {
        hit.put("type", "event");
    }

    /** Sets the category. */
    public l a(String category) {
        hit.put("category", category);
        return this;
    }

    /** Sets the action. */
    public l b(String action) {
        hit.put("action", action);
        return this;
    }

    /** Sets the label. */
    public l c(String label) {
        hit.put("label", label);
        return this;
    }

    /** Sets the value. */
    public l a(long value) {
        hit.put("value", Long.toString(value));
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
