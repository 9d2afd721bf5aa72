/*
 * Wake locks are keyed by an id carried in the intent's extras and time out after one minute.
 */
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Stand-in for the shrunk support library's wakeful receiver: it starts a service under a wake
 * lock that the service releases with a(Intent) when its work is done.
 */
public abstract class o extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
    /**
     * Unlike the support library, which resets this counter to 1 when it wraps, this stub lets it
     * overflow.
     */
    private static int nextId = 1;

    public static ComponentName a(Context context, Intent intent) {
        synchronized (wakeLocks) {
            int id = nextId++;
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            ComponentName service = context.startService(intent);
            if (service == null) {
                return null;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + service.flattenToShortString());
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(60 * 1000);
            wakeLocks.put(id, wakeLock);
            return service;
        }
    }

    public static boolean a(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock wakeLock = wakeLocks.get(id);
            if (wakeLock != null) {
                wakeLock.release();
                wakeLocks.remove(id);
            }
            return true;
        }
    }
}
