/*
 * Submits a suggestion behind a progress dialog. onPreExecute shows the dialog and builds
 * deviceInfo. The background step runs SuggestRequestRunnable on a separate thread and waits for
 * it. The post-execute step closes the dialog and reports success or failure from errorCode and
 * errorMessage.
 */
package sunrise.akbar.birbal.gujarati;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.a.af;

import sunrise.akbar.birbal.gujarati.data.AppUtils;

class SuggestSubmitTask extends AsyncTask<Void, Void, String> {

	final SuggestActivity activity;

	private ProgressDialog progressDialog;
	String name;
	String email;
	String details;

	/**
	 * 0 means success; SuggestRequestRunnable stores any other value here.
	 */
	int errorCode = 0;
	String errorMessage;

	/**
	 * This initial value is overwritten in onPreExecute before the request starts.
	 */
	String deviceInfo = Build.DEVICE + "_" + Build.MANUFACTURER + "_"
			+ Build.BRAND;

	public SuggestSubmitTask(SuggestActivity act, String name, String email,
			String details) {
		this.activity = act;
		this.name = name;
		this.email = email;
		this.details = details;
	}

	protected String submitSuggestion(Void... params) {
		try {
			Thread thread = new Thread(new SuggestRequestRunnable(this));
			thread.start();
			// join waits for the runnable, so its writes to errorCode and errorMessage are visible
			// before this returns. The returned null is not used.
			thread.join();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return null;
	}

	protected void onSubmitResult(String msg) {
		super.onPostExecute(msg);

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Success shows a toast and leaves the screen. A failure shows an OK dialog only while the
		// activity is alive, using the server message if present or else the generic fail text.
		if (errorCode == 0) {
			AppUtils.showToast(activity, R.string.suggest_send_success);
			activity.onBackPressed();
		} else if (!activity.isFinishing()) {
			if (AppUtils.isNotBlank(errorMessage)) {
				(new af(activity).b(errorMessage))
				.a(android.R.string.ok,
						new SuggestMessageDialogListener(this)).c();
			} else {
				(new af(activity).b(R.string.suggest_send_fail))
						.a(android.R.string.ok,
								new SuggestFailDialogListener(this)).c();
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return submitSuggestion(params);
	}

	@Override
	protected void onPostExecute(String msg) {
		onSubmitResult(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.msg_sending));
		// The dialog is shown only when the activity is not finishing.
		if (!activity.isFinishing()) {
			progressDialog.show();
		}

		deviceInfo = AppUtils.getDeviceInfo() + " - "
				+ AppUtils.getVersionLabel(activity);
	}
}
