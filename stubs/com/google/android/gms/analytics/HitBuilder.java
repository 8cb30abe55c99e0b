package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for what the analytics SDK's hit builders share: the hit's fields, built into a map.
 */
class HitBuilder {
    final Map<String, String> hit = new HashMap<String, String>();

    HitBuilder(String type) {
        hit.put("type", type);
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
