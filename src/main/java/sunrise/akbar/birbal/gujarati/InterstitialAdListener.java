/*
 * Shows the story screen's interstitial as soon as it loads, but only while the preferences'
 * display-ads flag is set.
 */
package sunrise.akbar.birbal.gujarati;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdListener extends AdListener{
	
	final StoryActivity activity;
	final InterstitialAd interstitialAd;

	InterstitialAdListener(StoryActivity actv, InterstitialAd ad) {
		activity = actv;
		interstitialAd = ad;
	}
	
	@Override
	public void onAdLoaded() {
		if (activity.preferences.isDisplayAds()) {
			super.onAdLoaded();
			// The flag is cleared before showing, so later loads show nothing until other code
			// sets it again.
			activity.preferences.setDisplayAds(false);
			interstitialAd.show();
		}
	}
}
