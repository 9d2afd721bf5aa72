/*
 * Checks the storage-permission step of the launch. grantedLaunchOpensTheStoryList goes through
 * Harness.launchToList and counts the list rows. refusalClosesAndGrantGoesOn lets SplashActivity
 * request the permission, and answer feeds a refusal or a grant back through the activity's
 * dispatchRequestPermissionsResult using the extras the platform uses. A refusal must finish the
 * splash without starting anything, while a grant must start IndexActivity.
 */
package sunrise.akbar.birbal.gujarati;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sunrise.akbar.birbal.gujarati.gcm.GcmMessageService;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The action of the intent Activity.requestPermissions starts; finding it among started
     * activities shows the prompt was raised.
     */
    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Answers the pending request code 9 the way the system delivers it. */
    private static void answer(SplashActivity splash, String[] permissions, int result) {
        // Uses the same extra names the platform's permission result carries, so the activity
        // parses this as a real answer.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Called reflectively because the method is not part of the public Activity API; it leads
        // to onRequestPermissionsResult with request code 9.
        ReflectionHelpers.callInstanceMethod(splash, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 9), ClassParameter.from(Intent.class, data));
    }

    @Test
    public void grantedLaunchOpensTheStoryList() {
        IndexActivity index = Harness.launchToList();
        // A configuration change on the open list must leave all five rows from the bundled
        // stories in place.
        index.onConfigurationChanged(index.getResources().getConfiguration());
        ListView list = (ListView) index.findViewById(R.id.index_list);
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void refusalClosesAndGrantGoesOn() {
        // A stored key keeps this launch from registering, so only the permission flow runs.
        GcmMessageService.setPushKey(RuntimeEnvironment.getApplication(), "kept-key");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
        assertEquals(PERMISSION_PROMPT, Harness.nextStarted().getAction());

        // -1 is PackageManager.PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        answer(splash, request.requestedPermissions, -1);
        // Advanced beyond the two seconds a grant needs, to show that a refusal starts nothing
        // even later on.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(Harness.nextStarted());

        // A fresh splash asks again because the permission was refused before.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PERMISSION_PROMPT, Harness.nextStarted().getAction());
        answer(splash, request.requestedPermissions, 0);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(IndexActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }
}
