// Stand-in for the IronSource mediation SDK, written for this project: a banner that loads a plain placeholder.
package com.ironsource.mediationsdk;

import android.app.Activity;

import standin.AdPlaceholder;

public class IronSourceBannerLayout extends AdPlaceholder {
    final ISBannerSize size;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }
}
