// Stand-in for Facebook Audience Network, written for this project: the interstitial callbacks the app uses.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
