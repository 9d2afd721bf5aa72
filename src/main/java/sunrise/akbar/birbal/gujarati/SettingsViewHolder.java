/*
 * Caches a settings row's icon, title and summary views so recycled rows skip findViewById
 * lookups.
 */
package sunrise.akbar.birbal.gujarati;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsViewHolder {
	 ImageView icon;
	 TextView title;
	 TextView summary;
	 
	 final SettingsAdapter adapter;

	 SettingsViewHolder(SettingsAdapter adp) {
		 adapter = adp;
	 }
}
