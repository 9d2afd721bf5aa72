/*
 * Static helpers shared across screens: building the ad request, blank checks, short toasts, and
 * the device and version text sent with feedback. The private constructor keeps the class from
 * being instantiated.
 */
package sunrise.akbar.birbal.gujarati.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public final class AppUtils {

    private AppUtils() {
    }

    public static AdRequest createAdRequest() {
        return new AdRequest();
    }

    /** True for null or text that is only whitespace. */
    public static boolean isBlank(String text) {
        // Example: "  " trims to empty and is blank, while " a " is not.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static String getDeviceInfo() {
        // Manufacturer and model, then the release string after ", Android ".
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /** "v" and the app's versionName, or "v?" when the package can't be looked up. */
    public static String getVersionLabel(Context context) {
        try {
            // A null versionName is still concatenated, giving "vnull".
            return "v" + context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "v?";
        }
    }
}
