// Stand-in for Google Mobile Ads, written for this project: an interstitial that loads at once and closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Without an ad unit the request is invalid and the listener hears of the failure.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId != null && !adUnitId.isEmpty()) {
            post(listener::onAdLoaded);
        } else {
            post(() -> listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST));
        }
    }

    public void show() {
        post(listener::onAdClosed);
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
