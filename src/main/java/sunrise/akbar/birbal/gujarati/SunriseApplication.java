/*
 * Provides one lazily created analytics tracker per application, built from R.xml.global_tracker.
 * The method is synchronized, so concurrent first calls share the same instance.
 */
package sunrise.akbar.birbal.gujarati;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.v;

public class SunriseApplication extends Application {
	private v tracker;

	synchronized public v getTracker() {
		if (tracker == null) {
			l mAnalytics = l.a((Context) this);
			tracker = mAnalytics.a(R.xml.global_tracker);
		}
		// These three flags are set on every call, not only when the tracker is created.
		tracker.c(true);
		tracker.b(true);
		tracker.a(true);
		return tracker;
	}
}
