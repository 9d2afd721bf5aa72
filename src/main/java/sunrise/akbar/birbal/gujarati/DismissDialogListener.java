/*
 * Dialog button handler that only dismisses the clicked dialog and changes no preference or
 * activity state.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;
	
	DismissDialogListener(MyPreferenceActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
