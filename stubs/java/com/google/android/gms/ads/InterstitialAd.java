package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the ads library's interstitial (plain ad stand-in): shows a dialog saying "Ad". */
public class InterstitialAd implements AdLoader.Target {
    private final Context context;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoader.load(context, this);
    }

    @Override
    public AdListener listener() {
        return adListener;
    }

    /**
     * Shows whether or not a load succeeded; the library shows only a loaded ad.
     */
    public void show() {
        new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton(android.R.string.ok, null).show();
    }
}
