// Stand-in for Google Mobile Ads, written for this project: the outcome of setting up (no details kept).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
