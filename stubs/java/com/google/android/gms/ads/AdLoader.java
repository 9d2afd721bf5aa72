package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Part of the plain ad stand-in: a load succeeds on the main looper's next turn while a network
 * is connected, and fails with a network error otherwise.
 */
final class AdLoader {

    interface Target {
        AdListener listener();
    }

    static void load(Context context, final Target target) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        final boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.listener();
                if (listener == null) {
                    return;
                }
                if (connected) {
                    listener.onAdLoaded();
                } else {
                    // Only the network error is ever given; the library can also report internal
                    // error, invalid request and no fill.
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
