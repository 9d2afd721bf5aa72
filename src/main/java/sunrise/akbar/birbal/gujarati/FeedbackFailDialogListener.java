/*
 * Dialog click handler whose only action is to dismiss the clicked dialog; the submit task is left
 * as it is.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;

class FeedbackFailDialogListener implements DialogInterface.OnClickListener {

	final FeedbackSubmitTask task;
	
	FeedbackFailDialogListener(FeedbackSubmitTask tsk) {
		task = tsk;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
