// Stand-in for the Appodeal SDK, written for this project: the interstitial callback the app uses.
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialClosed();
}
