package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics SDK's event hit builder (an obfuscated name).
 */
public class l extends HitBuilder {
    public l() {
        super("event");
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
}
