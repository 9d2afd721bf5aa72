package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics library's screen-view hit builder. */
public class s {

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
