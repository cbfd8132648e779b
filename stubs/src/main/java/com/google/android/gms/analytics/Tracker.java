/*
 * Stand-in for com.google.android.gms.analytics.Tracker of Google Analytics for Android
 * (com.google.android.gms:play-services-analytics-impl), which no registry serves: keeps the set
 * fields in memory and sends no hit anywhere.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        // No analytics service here: the hit is dropped.
    }
}
