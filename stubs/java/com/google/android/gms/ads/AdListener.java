/*
 * Lacks the library's opened, closed and left-application callbacks.
 */
package com.google.android.gms.ads;

/** Stand-in for the ads library's ad listener (plain ad stand-in). */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
