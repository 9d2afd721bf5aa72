/*
 * Runs one full first launch under Robolectric and prints what a user would see. BackendStub
 * serves on a free port with api.url pointed at it, SplashActivity is set up with storage granted,
 * and queued background work is drained. The main looper is then moved on two seconds so the
 * splash starts its next screen. The test prints whether the splash finished, the register posts
 * the stub received, the toolbar title and every list row title.
 */
package sunrise.akbar.birbal.gujarati;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sunrise.akbar.birbal.gujarati.server.BackendStub;

/**
 * Starts the app in its host, Robolectric: the backend stand-in runs, storage is granted as on a
 * first launch, SplashActivity opens, and two seconds later the story list is printed.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = new BackendStub();
        // Port 0 lets the system pick a free port, which getBaseUrl then reports.
        backend.start(0);
        System.setProperty("api.url", backend.getBaseUrl());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs the AsyncTask work the splash queued, and what it posts back, before the clock
            // is advanced.
            Harness.drain();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // Builds IndexActivity from the intent the splash started, as the system would.
            IndexActivity index = Harness.start(IndexActivity.class, Harness.nextStarted());
            System.out.println("Splash finished: " + splash.isFinishing() + "; registered: " + backend.received("register"));
            ListView list = (ListView) index.findViewById(R.id.index_list);
            System.out.println(((TextView) index.findViewById(R.id.toolbar_title)).getText());
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // getView with a null convertView inflates a fresh row for each position, so
                // titles can be read without a laid-out list.
                TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_list_title);
                System.out.println(row.getText());
            }
        } finally {
            // Cleared and stopped even when an assertion fails, so later tests in the same JVM do
            // not post to a stopped server.
            System.clearProperty("api.url");
            backend.stop();
        }
    }
}
