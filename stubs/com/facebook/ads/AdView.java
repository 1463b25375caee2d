// Stand-in for Facebook Audience Network, written for this project: a banner that loads a plain placeholder.
package com.facebook.ads;

import android.content.Context;

import standin.AdPlaceholder;

public class AdView extends AdPlaceholder implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void loadAd() {
        if (AudienceNetworkAds.initialized) {
            fill(size.width, size.height);
        }
    }
}
