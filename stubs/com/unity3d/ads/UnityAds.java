// Stand-in for the Unity Ads 3 SDK, written for this project: fetches no ads; a shown ad finishes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {

    // Named by the extended listener only; this stand-in reports no state changes.
    public enum PlacementState {}

    public enum UnityAdsError { INITIALIZE_FAILED }

    public enum FinishState { SKIPPED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized = false;

    /**
     * Without a game id the start fails and the listener hears of it, as with the real SDK.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        addListener(listener);
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) {
            post(() -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no game id"));
        }
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    /**
     * Every listener hears the ad start and, at once, finish as skipped.
     */
    public static void show(Activity activity, String placementId) {
        post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                l.onUnityAdsStart(placementId);
                l.onUnityAdsFinish(placementId, FinishState.SKIPPED);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
