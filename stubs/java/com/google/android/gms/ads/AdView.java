package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ads library's banner (plain ad stand-in): a solid box. */
public class AdView extends View implements AdLoader.Target {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xB0, 0xBE, 0xC5));
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and needs no ad size or unit id, unlike the library.
     */
    public void loadAd(AdRequest request) {
        AdLoader.load(getContext(), this);
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
