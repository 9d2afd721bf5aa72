/*
 * Stores the picked size row index, closes the dialog and marks the settings as changed.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;
import android.util.Log;

class TextSizeChoiceListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;
	
	TextSizeChoiceListener(MyPreferenceActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("displayTextSize", "which=" + which);
		// Index into AppPreferences' four sizes, 0 to 3; for example, row 2 becomes 22 sp.
		activity.preferences.setTextSize(which);
		dialog.dismiss();
		activity.settingsChanged = true;
		activity.doNothing();
	}

}
