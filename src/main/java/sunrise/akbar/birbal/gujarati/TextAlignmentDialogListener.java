/*
 * Saves the picked text-alignment option by its list index, closes the dialog and marks the
 * preference activity's settings as changed.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;
import android.util.Log;

class TextAlignmentDialogListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;
	
	TextAlignmentDialogListener(MyPreferenceActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("displayTextAlignment", "which=" + which);
		// which is the picked item's index, stored unchanged, e.g. 0 for the first option.
		activity.preferences.setTextAlignment(which);
		dialog.dismiss();
		activity.settingsChanged = true;
		activity.doNothing();
	}
}
