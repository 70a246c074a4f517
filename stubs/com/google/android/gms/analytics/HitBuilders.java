/*
 * Stand-in for Google Play services' analytics HitBuilders (com.google.android.gms.analytics):
 * each builder gathers the fields of one hit into a map for Tracker.send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            hit.put("t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("t", "screenview");
            return hit;
        }
    }
}
