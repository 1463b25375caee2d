// Stand-in for the IronSource mediation SDK, written for this project: fetches no ads; a shown interstitial closes at once.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IronSource {

    public enum AD_UNIT { INTERSTITIAL, BANNER }

    // The ad units set up by init; none without an app key.
    private static final List<AD_UNIT> units = new ArrayList<>();
    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        units.clear();
        if (appKey != null && !appKey.isEmpty()) {
            units.addAll(Arrays.asList(adUnits));
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        InterstitialListener l = interstitialListener;
        if (units.contains(AD_UNIT.INTERSTITIAL)) {
            post(l::onInterstitialAdReady);
        } else {
            post(() -> l.onInterstitialAdLoadFailed(new IronSourceError()));
        }
    }

    /**
     * Closed is posted even with no interstitial loaded; the real SDK reports a show failure
     * instead.
     */
    public static void showInterstitial() {
        post(interstitialListener::onInterstitialAdClosed);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * Fills at once and tells no listener, unlike the real SDK's asynchronous load.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        if (units.contains(AD_UNIT.BANNER)) {
            banner.fill(banner.size.width, banner.size.height);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
