/*
 * Runs the feedback post in AsyncTask order. onPreExecute, on the UI thread, shows the progress
 * dialog and fills deviceInfo. doInBackground starts FeedbackRequestRunnable and waits for it,
 * then onPostExecute hands off to onFeedbackResult. The runnable writes errorCode and errorMessage
 * into this task, and onFeedbackResult reads them after closing the dialog.
 */
package sunrise.akbar.birbal.gujarati;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.a.af;

import sunrise.akbar.birbal.gujarati.data.AppUtils;

/**
 * Sends feedback with a progress dialog. errorCode 0 means success and leaves the screen.
 */
class FeedbackSubmitTask extends AsyncTask<Void, Void, String> {

	final FeedbackActivity activity;

	ProgressDialog progressDialog;
	/**
	 * Starts at 0, which onFeedbackResult treats as success.
	 */
	int errorCode = 0;
	String errorMessage;

	/**
	 * Replaced in onPreExecute before the request runs.
	 */
	String deviceInfo = Build.DEVICE + "_" + Build.MANUFACTURER + "_"
			+ Build.BRAND;

	FeedbackSubmitTask(FeedbackActivity act) {
		activity = act;
	}

	protected String submitFeedback(Void... params) {
		try {
			// The FeedbackRequestRunnable thread is joined, so this background call returns only
			// after it ends.
			Thread thread = new Thread (new FeedbackRequestRunnable(this));
			thread.start();
			// Besides waiting, join makes the runnable's writes to errorCode and errorMessage
			// visible to this thread.
			thread.join();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		// Always null. The outcome is read from errorCode and errorMessage.
		return null;
	}

	protected void onFeedbackResult(String msg) {
		// Reached by name from onPostExecute, so the super call is made here instead.
		super.onPostExecute(msg);

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// On success a toast is shown and the screen leaves through the activity's back handling.
		if (errorCode == 0) {
			AppUtils.showToast(activity, R.string.feedback_send_success);
			activity.onBackPressed();
		} else if (!activity.isFinishing()) {
			// A message shows as given. Otherwise the generic feedback failure text is shown.
			if (AppUtils.isNotBlank(errorMessage)) {
				(new af(activity).b(errorMessage))
				.a(android.R.string.ok,
						new FeedbackMessageDialogListener(this)).c();
			} else {
				(new af(activity).b(R.string.feedback_send_fail))
						.a(android.R.string.ok,
								new FeedbackFailDialogListener(this)).c();
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return submitFeedback(params);
	}

	@Override
	protected void onPostExecute(String msg) {
		onFeedbackResult(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.msg_sending));
		// Shown only while the activity is not finishing. The result step checks isShowing before
		// dismissing.
		if (!activity.isFinishing()) {
			progressDialog.show();
		}

		// This runs before doInBackground, so the runnable always sends the device text, " - ",
		// and then the version label.
		deviceInfo = AppUtils.getDeviceInfo() + " - " + AppUtils.getVersionLabel(activity);
	}
}
