/*
 * Performs the suggestion post for a SuggestSubmitTask. It writes the outcome into the task's
 * errorCode and errorMessage fields, which the task reads after this thread ends.
 */
package sunrise.akbar.birbal.gujarati;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.model.ApiClient;
import sunrise.akbar.birbal.gujarati.model.NameValuePair;

class SuggestRequestRunnable implements Runnable {

	final SuggestSubmitTask task;
	
	SuggestRequestRunnable(SuggestSubmitTask tsk) {
		task = tsk;
	}
	
	@Override
	public void run() {
		try {
			String uri = ApiClient.getSuggestUrl();

			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new NameValuePair("name", task.name));
			nameValuePairs.add(new NameValuePair("email", task.email));
			nameValuePairs.add(new NameValuePair("details", task.details));
			nameValuePairs
					.add(new NameValuePair("deviceinfo", task.deviceInfo));
			// Besides the four form fields, a fixed type of 10 is sent with every suggestion.
			nameValuePairs.add(new NameValuePair("type", 10));

			String jsonResponse = ApiClient.post(uri, nameValuePairs);

			Log.e(SuggestActivity.TAG, "response=" + jsonResponse);

			// A blank response changes nothing, so errorCode keeps its initial 0 and the task
			// reports success.
			if (AppUtils.isNotBlank(jsonResponse)) {
				JSONObject resultResponse = new JSONObject(jsonResponse);
				// A response without errorCode yields 901. Only a nonzero code copies the server's
				// message, e.g. {"errorCode":0} leaves errorMessage unset.
				task.errorCode = resultResponse.optInt("errorCode", 901);
				if (task.errorCode != 0) { // error
					task.errorMessage = resultResponse.optString("message");
				}

			}
		} catch (Exception exp) {
			// Any exception, including malformed JSON, sets 903 with the localized try-again text.
			task.errorCode = 903;
			task.errorMessage = task.activity.getString(R.string.msg_try_again);
			exp.printStackTrace();
		}
	}
}
