/*
 * Dialog click handler that just dismisses the clicked dialog, without touching the submit task or
 * any other state.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;

class FeedbackMessageDialogListener implements DialogInterface.OnClickListener {

	final FeedbackSubmitTask task;
	
	FeedbackMessageDialogListener(FeedbackSubmitTask tsk) {
		task = tsk;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
