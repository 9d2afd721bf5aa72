package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the analytics library's tracker: keeps its screen name and the hits it is sent. */
public class v {
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    public synchronized void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit, stamped with the current screen name under "&cd". */
    public synchronized void a(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<String, String>(hit);
        if (screenName != null) {
            copy.put("&cd", screenName);
        }
        hits.add(copy);
    }

    /**
     * These three settings are ignored here, while the library turns the matching features on or
     * off.
     */
    public void a(boolean autoActivityTracking) {
    }

    public void b(boolean exceptionReporting) {
    }

    public void c(boolean advertisingIdCollection) {
    }

    public synchronized List<Map<String, String>> hits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
