package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics SDK's timing hit builder (an obfuscated name).
 */
public class p extends HitBuilder {
    public p() {
        super("timing");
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
}
