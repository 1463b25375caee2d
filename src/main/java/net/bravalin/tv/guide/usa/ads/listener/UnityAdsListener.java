/*
 * Receives Unity Ads callbacks and reacts to exactly one of them: any ad error raises the shared
 * static flag StaticData.unity_init_error, while click, placement-state, ready, start and finish
 * events are received and ignored.
 */
package net.bravalin.tv.guide.usa.ads.listener;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import net.bravalin.tv.guide.usa.data.StaticData;

public class UnityAdsListener implements IUnityAdsExtendedListener {
    @Override
    public void onUnityAdsClick(String placementId) {

    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // Set on every error whatever its type or message, and never cleared here.
        StaticData.unity_init_error = true;
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }
}
