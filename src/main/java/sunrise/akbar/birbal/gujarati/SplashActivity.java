package sunrise.akbar.birbal.gujarati;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import sunrise.akbar.birbal.gujarati.data.AppPreferences;
import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.data.StoryDatabaseHelper;
import sunrise.akbar.birbal.gujarati.gcm.GcmMessageService;

public class SplashActivity
        extends android.support.v7.a.ag {
    private com.google.android.gms.analytics.v tracker;
    private StoryDatabaseHelper storyStore;


    /**
     * A blank stored push key starts registration. A key that is present is written back through
     * setPushKey.
     */
    private void registerDevice(Context context) {
        String pushKey = GcmMessageService.getPushKey(context);
        Log.i("SplashActivity", "regId=" + (AppUtils.isBlank(pushKey) ? "none" : "set") + "\n");
        if (AppUtils.isBlank(pushKey)) {
            runRegistrationTask(context);
            return;
        }
        GcmMessageService.setPushKey(this, pushKey);
    }

    private void runRegistrationTask(Context context) {
        new RegisterDeviceTask(this, context).execute();
    }

    /**
     * Started only after ensureDatabase returns, both on the direct path and on the
     * permission-granted path.
     */
    private void startSplashTimer() {
        new SplashTimer(this, 2000L, 1000L).start();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Ads are switched back on at every launch.
        new AppPreferences(this).setDisplayAds(true);
        this.tracker = ((SunriseApplication) getApplication()).getTracker();
        this.storyStore = new StoryDatabaseHelper(this);
        this.tracker.a("Akbar-Birbal(Gujarati) - Splash Activity");
        this.tracker.a(new com.google.android.gms.analytics.s().a());
        registerDevice(this);

        try {
            // Without the storage permission, the database work waits for
            // onRequestPermissionsResult, and request code 9 must match there. If ensureDatabase
            // throws, no timer starts.
            if(android.support.v4.app.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                android.support.v4.app.a.a(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},9);
            }else {
            this.storyStore.ensureDatabase();
            startSplashTimer();
            this.storyStore.close();
                }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {
        com.google.android.gms.analytics.l.a((Context) this).i();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A grant is exactly one result equal to PERMISSION_GRANTED. Anything else, including
        // an empty array from a cancelled prompt, closes the splash screen.
        if(requestCode==9){
            if(grantResults.length==1 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                try {
                    storyStore.ensureDatabase();
                    startSplashTimer();
                    storyStore.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                finish();
            }
        }
    }

    protected void onStart() {
        super.onStart();
        com.google.android.gms.analytics.l.a((Context) this).a(this);
    }

    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.l.a((Context) this).c(this);
    }

}
