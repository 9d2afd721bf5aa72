package android.support.v4.b;

import android.content.Context;

/** Stand-in for the shrunk support library's context helpers; hands on to the framework. */
public class a {

    /**
     * Needs API 23, unlike the library's helper.
     */
    public static int b(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
