/*
 * Handles drawer picks for IndexActivity. It first calls the drawer's e with the start gravity,
 * forwards only unchecked items to handleSidebarItem so the current entry does nothing more, marks
 * checkable items checked, and always returns true.
 */
package sunrise.akbar.birbal.gujarati;

import android.support.design.widget.ac;
import android.view.Gravity;
import android.view.MenuItem;

class IndexNavigationListener implements ac {

	final IndexActivity activity;

	IndexNavigationListener(IndexActivity act) {
		activity = act;
	}

	@Override
	public boolean a(MenuItem menuItem) {
		activity.drawerLayout.e(Gravity.START);
		if (!menuItem.isChecked()) {
			activity.handleSidebarItem(menuItem.getItemId());
		}
		if(menuItem.isCheckable() && !menuItem.isChecked()) {
			menuItem.setChecked(true);
		}
		return true;
	}
}
