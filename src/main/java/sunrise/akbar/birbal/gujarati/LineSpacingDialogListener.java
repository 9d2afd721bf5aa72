/*
 * Saves the picked line-spacing option by its list index, closes the dialog and marks the
 * preference activity's settings as changed.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;
import android.util.Log;

class LineSpacingDialogListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;
	
	LineSpacingDialogListener(MyPreferenceActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("displayLineSpacing", "which=" + which);
		// which is the picked item's index, saved as is, e.g. 2 for the third option.
		activity.preferences.setLineSpacing(which);
		dialog.dismiss();
		activity.settingsChanged = true;
		activity.doNothing();
	}

}
