/*
 * Shared by the tests to reach app screens and to wait for background work. launchToList makes the
 * launch with storage granted and a push key already stored. It then moves the main looper on two
 * seconds so SplashActivity starts its next screen, and builds IndexActivity from that intent with
 * start. drain queues a no-op FutureTask behind AsyncTask.SERIAL_EXECUTOR, blocks on it, and then
 * idles the main looper so that results posted back run.
 */
package sunrise.akbar.birbal.gujarati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sunrise.akbar.birbal.gujarati.gcm.GcmMessageService;

/** Shared steps of the tests: the launch as a user makes it, and waiting on background work. */
final class Harness {

    private Harness() {
    }

    /** Grants storage, keeps registration out of the way, and runs SplashActivity into the list. */
    static IndexActivity launchToList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Set before SplashActivity is built, because setup runs the splash's launch steps at
        // once.
        GcmMessageService.setPushKey(RuntimeEnvironment.getApplication(), "kept-key");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // nextStarted is null if the splash started nothing within the two seconds, and start then
        // builds IndexActivity with a null intent.
        return start(IndexActivity.class, nextStarted());
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling after setup runs work the activity posted while being created, before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits out queued AsyncTasks' background work, then runs what they post back. */
    static void drain() throws Exception {
        FutureTask<Object> barrier = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the barrier completes only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(barrier);
        barrier.get();
        // Runs the onPostExecute callbacks those tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
