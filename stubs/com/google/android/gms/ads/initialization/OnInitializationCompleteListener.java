// Stand-in for Google Mobile Ads, written for this project: told when setting up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
