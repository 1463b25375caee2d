// Stand-in for the Unity Ads 3 SDK, written for this project: a banner that loads a plain placeholder.
package com.unity3d.services.banners;

import android.app.Activity;

import standin.AdPlaceholder;

public class BannerView extends AdPlaceholder {
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void load() {
        fill(size.width, size.height);
    }
}
