/*
 * Covers the app's work outside plain screens: push messages, the banner ad and the tracker.
 * handle calls GcmMessageService.onHandleIntent reflectively on a set-up service, as happens after
 * the broadcast starts it. storyDialogs opens StoryActivity and returns how many dialogs the test
 * has shown so far, so its result grows by one only when a new interstitial appears. lastHit
 * returns the newest map from the tracker's hits, keyed by names such as &t and &cd.
 */
package sunrise.akbar.birbal.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.analytics.v;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import sunrise.akbar.birbal.gujarati.gcm.GcmMessageService;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final SunriseApplication app = (SunriseApplication) RuntimeEnvironment.getApplication();

    private static void handle(Intent push) {
        // onHandleIntent is protected, hence the reflective call on a service set up by
        // Robolectric.
        ReflectionHelpers.callInstanceMethod(Robolectric.setupService(GcmMessageService.class), "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, push));
    }

    private static int storyDialogs() {
        Harness.start(StoryActivity.class, new Intent().putExtra("page_status", 1));
        // ShadowDialog keeps every dialog shown during the test, so the count is cumulative.
        return ShadowDialog.getShownDialogs().size();
    }

    private static Map<String, String> lastHit(v t) {
        return t.hits().get(t.hits().size() - 1);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensSplash() {
        // An ordered broadcast with the receive action must make the app start GcmMessageService,
        // which the next lines then check.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "X"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmMessageService.class.getName(), started.getComponent().getClassName());
        handle(started);
        // A blank message must post nothing, so only one notification is expected.
        handle(new Intent().putExtra("message", " "));
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("X", "" + all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
        // The saved intent behind the notification's content intent names SplashActivity, so a tap
        // goes through the normal launch.
        assertEquals(SplashActivity.class.getName(), shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnceLoadedAndStaysHiddenOffline() {
        for (int offline = 0; offline < 2; offline++) {
            // Only create runs, so the banner starts GONE and turns VISIBLE once the looper runs
            // the work that follows.
            View ad = Robolectric.buildActivity(IndexActivity.class).create().get().findViewById(R.id.ads);
            assertEquals(View.GONE, ad.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(offline == 0 ? View.VISIBLE : View.GONE, ad.getVisibility());
            // Taking the network away after the first round makes the second activity's banner
            // stay GONE.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void interstitialShowsOncePerGrant() {
        IndexActivity index = Harness.launchToList();
        assertEquals(1, storyDialogs());
        assertEquals("Ad", "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Opening a story again under the same grant adds no dialog; after back on the list, the
        // next story shows another.
        assertEquals(1, storyDialogs());
        index.onBackPressed();
        assertEquals(2, storyDialogs());
    }

    @Test
    public void screensReportViewsAndEventsToOneTracker() {
        IndexActivity index = Harness.launchToList();
        v t = app.getTracker();
        // getTracker must return one shared instance across calls.
        assertSame(t, app.getTracker());
        assertEquals("screenview", lastHit(t).get("&t"));
        // Only the end of the screen name is checked; the part before the dash is not.
        assertTrue(lastHit(t).get("&cd").endsWith(" - Index Activity"));
        // Sorting A-Z from the menu must record an event hit whose action is Menu Sort and whose
        // label is A-Z.
        shadowOf(index).clickMenuItem(R.id.action_sort_a_z);
        Map<String, String> hit = lastHit(t);
        assertTrue(hit.get("&ec").endsWith(" - Index"));
        assertEquals("event Menu Sort - A-Z", hit.get("&t") + " " + hit.get("&ea") + " " + hit.get("&el"));
    }
}
