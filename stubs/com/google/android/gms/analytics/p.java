package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's timing hit builder (an obfuscated name).
 */
public class p {
    private final Map<String, String> hit = new HashMap<String, String>();

    public p() {
        hit.put("type", "timing");
    }

    /** Sets the category. */
    public p b(String category) {
        hit.put("category", category);
        return this;
    }

    /** Sets the time. */
    public p a(long time) {
        hit.put("time", Long.toString(time));
        return this;
    }

    /** Sets the variable. */
    public p a(String variable) {
        hit.put("variable", variable);
        return this;
    }

    /** Sets the label. */
    public p c(String label) {
        hit.put("label", label);
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
