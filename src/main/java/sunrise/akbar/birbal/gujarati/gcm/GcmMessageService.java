/*
 * Handles push intents on a background worker thread and keeps the push key in default shared
 * preferences under "push_key". Each intent's "message" extra, when not blank, becomes a
 * high-priority notification that opens SplashActivity. getPushKey and setPushKey share that one
 * preference entry.
 */
package sunrise.akbar.birbal.gujarati.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.bp;
import android.support.v4.app.cs;
import android.support.v7.a.bl;

import sunrise.akbar.birbal.gujarati.R;
import sunrise.akbar.birbal.gujarati.SplashActivity;
import sunrise.akbar.birbal.gujarati.data.AppUtils;

public class GcmMessageService extends IntentService {

	public GcmMessageService() {
		super("GcmMessageHandler");
	}

	/**
	 * Returns null until setPushKey has stored a key.
	 */
	public static String getPushKey(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sharedPreferences.getString("push_key",
				null);
	}

	public static void setPushKey(Context context, String pushKey) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("push_key", pushKey);
		// apply returns before the value reaches disk, but a later getPushKey in the same process
		// still sees the new key at once.
		editor.apply();
	}

	private static void showNotification(Context context, String message) {
		Intent intent = new Intent(context, SplashActivity.class);

		// CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already in the task instead of
		// stacking another copy on top of it.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, updated in place each time.
		PendingIntent notifIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.ic_launcher);

		bl mBuilder = new bl(context);
		mBuilder.a(context.getString(R.string.app_name));
		mBuilder.c(context.getString(R.string.app_name));
		mBuilder.a(System.currentTimeMillis());
		mBuilder.b(message);
		mBuilder.a(R.drawable.ic_notification);
		mBuilder.a(largeIcon);
		mBuilder.a(notifIntent);
		mBuilder.a(true);
		mBuilder.a(soundUri);
		mBuilder.b(Notification.PRIORITY_HIGH);
		mBuilder.a(new bp().a(message));
		mBuilder.c(android.support.v4.b.a.b(context, R.color.primaryDark));

		// The cast keeps only the low 32 bits of the clock, so the id may be negative. Messages
		// arriving in different milliseconds get separate notifications rather than replacing one
		// another.
		int notificationId = (int) System.currentTimeMillis();

		cs.a(context).a(notificationId, mBuilder.a());
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		com.google.android.gms.b.b.a(this).a(intent);
		intent.getExtras().toString();
		intent.getStringExtra("subject");
		String message = intent.getStringExtra("message");
		intent.getStringExtra("details");

		// Blank or missing text posts nothing, but the intent is still passed on below.
		if (AppUtils.isNotBlank(message)) {

			showNotification(this, message);
		}

		GcmReceiver.a(intent);
	}
}
