/*
 * Stores the picked colour row index, closes the dialog and marks MyPreferenceActivity's settings
 * as changed.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;
import android.util.Log;

class ColorChoiceListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;
	
	ColorChoiceListener(MyPreferenceActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("displayTextColor", "which=" + which);
		// which is the row index, used later as an index into AppPreferences' four colours, so it
		// must be 0 to 3.
		activity.preferences.setTextColor(which);
		dialog.dismiss();
		activity.settingsChanged = true;
		activity.doNothing();
	}

}
