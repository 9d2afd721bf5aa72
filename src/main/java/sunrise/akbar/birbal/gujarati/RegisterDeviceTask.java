/*
 * Runs push registration in the background during splash. It gets an object from b.a, fetches a
 * registration string for the app's sender id and saves it through GcmMessageService. When that
 * string is not blank, it posts the string with type 10 to the register URL. A status string is
 * returned, and the post-execute step only passes it to the base class.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.b.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.gcm.GcmMessageService;
import sunrise.akbar.birbal.gujarati.model.ApiClient;
import sunrise.akbar.birbal.gujarati.model.NameValuePair;

class RegisterDeviceTask extends AsyncTask<Void, Void, String> {

	final SplashActivity activity;
	final Context context;

	RegisterDeviceTask(SplashActivity act, Context cxt) {
		activity = act;
		context = cxt;
	}

	protected String registerDevice(Void... params) {
		String msg = "";
		b instanceID = b.a(context);
		// This value is always replaced by the fetch below before it is used.
		String regid = GcmMessageService.getPushKey(context);
		try {
			// If the lookup with the given context returns null, it is retried with the
			// application context.
			if (instanceID == null) {
				instanceID = b.a(activity.getApplicationContext());
			}
			regid = instanceID
					.a(activity.getString(R.string.gcm_defaultSenderId));
			msg = "Device registered, registration ID=" + regid;
			GcmMessageService.setPushKey(activity, regid);

			if (AppUtils.isNotBlank(regid)) {
				String uri = ApiClient.getRegisterUrl();
				List nameValuePairs = new ArrayList();
				nameValuePairs.add(new NameValuePair("devicekey", regid));
				nameValuePairs.add(new NameValuePair("type", 10));

				String jsonResponse = ApiClient.post(uri, nameValuePairs);
				Log.e("SplashActivity", "response=" + jsonResponse);
			}
		} catch (IOException ex) {
			// Only IOException is caught, and its message becomes the result. Any step after the
			// failing call is skipped, e.g. a failed fetch means nothing is saved or posted.
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}

	protected void onRegistrationComplete(String msg) {
		super.onPostExecute(msg);

	}

	@Override
	protected String doInBackground(Void... params) {
		return registerDevice(params);
	}

	@Override
	protected void onPostExecute(String msg) {
		onRegistrationComplete(msg);
	}
}
