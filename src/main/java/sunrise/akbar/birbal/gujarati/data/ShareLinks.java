/*
 * Builds the intents behind the drawer's share, visit, rate and more-apps entries, using the site
 * constant or the store scheme. It also answers the connection check the feedback form makes
 * before sending. The context given at construction supplies the package name and the connectivity
 * service.
 */
package sunrise.akbar.birbal.gujarati.data;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * The app's outside links, and whether a network is up to reach them.
 */
public class ShareLinks {
    private static final String SITE = "http://storyapp.example/";

    private final Context context;

    public ShareLinks(Context context) {
        this.context = context;
    }

    public Intent getShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the site constant with "share" appended.
        intent.putExtra(Intent.EXTRA_TEXT, SITE + "share");
        return intent;
    }

    public Intent getVisitUsIntent() {
        return view(SITE);
    }

    public Intent getRateUsIntent() {
        // Uses the running package name, so it points at this app's own store entry.
        return view("market://details?id=" + context.getPackageName());
    }

    public Intent getMoreAppsIntent() {
        return view("market://search?q=pub:storyapp.example");
    }

    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
}
