// Stand-in for the Appodeal SDK, written for this project: fetches no ads; banners are plain placeholders and a shown interstitial closes at once.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.AdPlaceholder;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int MREC = 256;

    private static boolean initialized = false;
    private static InterstitialCallbacks interstitialCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initialized = appKey != null && !appKey.isEmpty();
    }

    public static View getBannerView(Activity activity) {
        return placeholder(activity, 320, 50);
    }

    public static View getMrecView(Activity activity) {
        return placeholder(activity, 300, 250);
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /**
     * Nothing shows before a successful initialize; a shown interstitial reports closed at once.
     */
    public static boolean show(Activity activity, int adTypes) {
        if (!initialized) {
            return false;
        }
        if (adTypes == INTERSTITIAL) {
            new Handler(Looper.getMainLooper()).post(interstitialCallbacks::onInterstitialClosed);
        }
        return true;
    }

    private static View placeholder(Activity activity, int widthDp, int heightDp) {
        AdPlaceholder view = new AdPlaceholder(activity);
        if (initialized) {
            view.fill(widthDp, heightDp);
        }
        return view;
    }
}
