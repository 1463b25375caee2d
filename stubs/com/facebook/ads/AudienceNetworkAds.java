// Stand-in for Facebook Audience Network, written for this project: only records that the SDK was set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = true;
    }
}
