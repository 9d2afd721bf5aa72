/*
 * Keeps the favourites screen's banner ad view hidden after an ad fails to load, and shows it once
 * an ad loads.
 */
package sunrise.akbar.birbal.gujarati;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FavouriteAdListener extends AdListener {

	final FavouriteActivity activity;
	
	FavouriteAdListener(FavouriteActivity act) {
		activity = act;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		activity.adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
