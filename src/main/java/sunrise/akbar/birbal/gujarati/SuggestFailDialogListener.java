/*
 * Dialog click handler that only dismisses the clicked dialog; it changes nothing in the submit
 * task.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;

class SuggestFailDialogListener implements DialogInterface.OnClickListener {

	final SuggestSubmitTask task;
	
	SuggestFailDialogListener(SuggestSubmitTask tsk) {
		task = tsk;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
