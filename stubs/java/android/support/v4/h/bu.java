package android.support.v4.h;

import android.view.View;

/** Stand-in for the shrunk support library's view helpers; hands on to the framework. */
public class bu {

    /**
     * Needs API 21; the library's helper does nothing on older versions.
     */
    public static void d(View view, float elevation) {
        view.setElevation(elevation);
    }
}
