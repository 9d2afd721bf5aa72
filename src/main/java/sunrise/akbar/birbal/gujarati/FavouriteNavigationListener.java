/*
 * Handles sidebar menu taps on the favourites screen. After the drawer-layout call, it passes only
 * unchecked items to handleSidebarSelection, then marks checkable items checked.
 */
package sunrise.akbar.birbal.gujarati;

import android.support.design.widget.ac;
import android.view.Gravity;
import android.view.MenuItem;

class FavouriteNavigationListener implements ac {

	final FavouriteActivity activity;
	
	FavouriteNavigationListener(FavouriteActivity act) {
		activity = act;
	}
	
	@Override
	public boolean a(MenuItem menuItem) {
		activity.drawerLayout.e(Gravity.START);
		if (!menuItem.isChecked()) {
			activity.handleSidebarSelection(menuItem.getItemId());
		}
		if(menuItem.isCheckable() && !menuItem.isChecked()) {
			menuItem.setChecked(true);
		}
		return true;
	}
}
