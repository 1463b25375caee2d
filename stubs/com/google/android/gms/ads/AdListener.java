// Stand-in for Google Mobile Ads, written for this project: the interstitial callbacks the app uses; each ignored unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
