/*
 * Runs on the thread FeedbackSubmitTask starts. It builds five form pairs from the activity's
 * trimmed fields and the task's deviceInfo, posts them through ApiClient, and turns the JSON reply
 * into errorCode and errorMessage on the task.
 */
package sunrise.akbar.birbal.gujarati;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.model.ApiClient;
import sunrise.akbar.birbal.gujarati.model.NameValuePair;

/**
 * Posts the feedback form's name, email and message with device info and type 10. The outcome is
 * written back into the task's errorCode and errorMessage.
 */
class FeedbackRequestRunnable implements Runnable {

	final FeedbackSubmitTask task;

	FeedbackRequestRunnable(FeedbackSubmitTask tsk) {
		task = tsk;
	}

	@Override
	public void run() {
		try {
			String uri = ApiClient.getFeedbackUrl();

			List nameValuePairs = new ArrayList();
			// These fields were filled by validateInputs before the task was created.
			nameValuePairs.add(new NameValuePair("name", task.activity.nameText));
			nameValuePairs.add(new NameValuePair("email", task.activity.emailText));
			nameValuePairs.add(new NameValuePair("details", task.activity.messageText));
			nameValuePairs
					.add(new NameValuePair("deviceinfo", task.deviceInfo));
			nameValuePairs.add(new NameValuePair("type", 10));

			String jsonResponse = ApiClient.post(uri, nameValuePairs);

			Log.e("FeedbackActivity", "response=" + jsonResponse);

			// A blank reply skips parsing, so the task keeps the values it already had.
			if (AppUtils.isNotBlank(jsonResponse)) {
				JSONObject resultResponse = new JSONObject(jsonResponse);
				// 901 is used when the reply has no errorCode. For example, a reply holding only a
				// message gives 901, plus that message.
				task.errorCode = resultResponse.optInt("errorCode", 901);
				if (task.errorCode != 0) { // error
					task.errorMessage = resultResponse.optString("message");
				}
			}
		} catch (Exception exp) {
			// Any throw, whether from the post or from JSON parsing, gives 903 and the try-again
			// text.
			task.errorCode = 903;
			task.errorMessage = task.activity.getString(R.string.msg_try_again);
			exp.printStackTrace();
		}
	}
}
