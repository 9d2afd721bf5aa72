/*
 * Both need API 23, unlike the library's helpers.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the shrunk support library's runtime permission helpers; hands on to the framework. */
public class a {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
