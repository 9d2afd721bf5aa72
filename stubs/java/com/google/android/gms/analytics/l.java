package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the analytics library's entry point (plain analytics stand-in: hits stay in memory). */
public class l {
    private static l instance;

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** A new tracker configured by the given XML resource. */
    public v a(int configResId) {
        // The resource is never read, so its settings never reach the tracker.
        return new v();
    }

    public void a(Activity activity) {
    }

    public void c(Activity activity) {
    }

    /** Dispatches local hits; this stand-in sends nothing anywhere. */
    public void i() {
    }
}
