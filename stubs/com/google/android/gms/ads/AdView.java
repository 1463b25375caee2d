// Stand-in for Google Mobile Ads, written for this project: a banner that loads a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdPlaceholder;

public class AdView extends AdPlaceholder {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Without an ad unit the request is invalid and the view stays empty.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId != null && !adUnitId.isEmpty()) {
            fill(adSize.width, adSize.height);
        }
    }
}
