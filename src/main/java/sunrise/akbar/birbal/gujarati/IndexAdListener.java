/*
 * Shows or hides IndexActivity's adView from the ad callbacks. It reads the field on each call, so
 * the field must be set before loading, and every error code is handled the same way.
 */
package sunrise.akbar.birbal.gujarati;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The story list banner becomes visible only after an ad loads, and is hidden when loading fails.
 */
class IndexAdListener extends AdListener {

	final IndexActivity activity;

	IndexAdListener(IndexActivity act) {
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
