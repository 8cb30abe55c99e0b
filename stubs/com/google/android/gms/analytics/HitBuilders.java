package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's hit builders: each builds the hit's fields into a map.
 */
public class HitBuilders {

    /** What the hit builders share: the hit's fields. */
    static class HitBuilder {
        final Map<String, String> hit = new HashMap<String, String>();

        HitBuilder(String type) {
            // Keys here are plain words, like "type"; the real builders key hits by measurement
            // protocol parameter names, so the maps differ.
            hit.put("type", type);
        }

        /** Builds the hit. */
        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }

    /** Builds an event hit. */
    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        /** Sets the category. */
        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        /** Sets the action. */
        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        /** Sets the label. */
        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        /** Sets the value. */
        public EventBuilder setValue(long value) {
            hit.put("value", Long.toString(value));
            return this;
        }
    }

    /** Builds a screen view hit. */
    public static class ScreenViewBuilder extends HitBuilder {
        public ScreenViewBuilder() {
            super("screenview");
        }

        /** Marks the hit as the start of a new session. */
        public ScreenViewBuilder setNewSession() {
            hit.put("session", "start");
            return this;
        }
    }

    /** Builds a timing hit. */
    public static class TimingBuilder extends HitBuilder {
        public TimingBuilder() {
            super("timing");
        }

        /** Sets the category. */
        public TimingBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        /** Sets the time. */
        public TimingBuilder setValue(long time) {
            hit.put("time", Long.toString(time));
            return this;
        }

        /** Sets the variable. */
        public TimingBuilder setVariable(String variable) {
            hit.put("variable", variable);
            return this;
        }

        /** Sets the label. */
        public TimingBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }
    }
}
