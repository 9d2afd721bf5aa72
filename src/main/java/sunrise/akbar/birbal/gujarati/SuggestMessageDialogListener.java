/*
 * Dialog click handler that just dismisses the dialog, leaving the submit task and screen state
 * unchanged.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;

class SuggestMessageDialogListener implements DialogInterface.OnClickListener {

	final SuggestSubmitTask task;
	
	SuggestMessageDialogListener(SuggestSubmitTask tsk) {
		task = tsk;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
