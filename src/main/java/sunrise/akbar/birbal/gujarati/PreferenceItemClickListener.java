/*
 * Maps a tapped settings row position to one of MyPreferenceActivity's dialog methods.
 */
package sunrise.akbar.birbal.gujarati;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the dialog of the settings row at the clicked position, in MyPreferenceActivity's row order.
 */
class PreferenceItemClickListener implements AdapterView.OnItemClickListener {

	final MyPreferenceActivity activity;

	PreferenceItemClickListener(MyPreferenceActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions 0 to 5 cover the six rows and any other position does nothing, so a new row
		// needs a new case here.
		switch (position) {
		case 0:
			activity.showTextSizeDialog();
			break;
		case 1:
			activity.showTextStyleDialog();
			break;
		case 2:
			activity.showAlignmentDialog();
			break;
		case 3:
			activity.showSpacingDialog();
			break;
		case 4:
			activity.showColorDialog();
			break;
		case 5:
			activity.showResetDialog();
			break;
		}
	}
}
