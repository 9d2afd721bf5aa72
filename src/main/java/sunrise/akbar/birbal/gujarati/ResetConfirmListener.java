/*
 * Handles a click in the reset dialog, whatever the which value is.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.DialogInterface;

/**
 * Restores the default text settings and marks the settings as changed.
 */
class ResetConfirmListener implements DialogInterface.OnClickListener {

	final MyPreferenceActivity activity;

	ResetConfirmListener(MyPreferenceActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.preferences.resetTextSettings();
		dialog.dismiss();
		// Set after the keys are removed, so the activity records a change even though no dialog
		// choice was stored.
		activity.settingsChanged = true;
	}

}
