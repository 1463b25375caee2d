// Stand-in for Facebook Audience Network, written for this project: an interstitial that closes as soon as it is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (AudienceNetworkAds.initialized) {
            post(() -> listener.onAdLoaded(this));
        } else {
            post(() -> listener.onError(this, new AdError()));
        }
    }

    public void show() {
        post(() -> listener.onInterstitialDismissed(this));
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
