/*
 * Stores the picked style row index, closes the dialog and marks the settings as changed.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;
import android.util.Log;

class TextStyleChoiceListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;
	
	TextStyleChoiceListener(MyPreferenceActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("displayTextStyle", "which=" + which);
		// Index into the four typeface styles; for example, row 1 becomes Typeface.BOLD.
		activity.preferences.setTextStyle(which);
		dialog.dismiss();
		activity.settingsChanged = true;
		activity.doNothing();
	}

}
