/*
 * Caches a favourites row's title view; it is kept as the row's tag for recycling.
 */
package sunrise.akbar.birbal.gujarati;

import android.widget.TextView;

class FavouriteViewHolder {

	TextView titleView;
	
	final FavouriteAdapter adapter;

	FavouriteViewHolder(FavouriteAdapter adp) {
		adapter = adp;
	}
}
