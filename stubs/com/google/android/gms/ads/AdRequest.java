// Stand-in for Google Mobile Ads, written for this project: a request for an ad (no targeting kept).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
