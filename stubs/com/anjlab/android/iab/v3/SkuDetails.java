// Stand-in for the anjlab in-app billing library, written for this project: a product's listing in the store.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String priceText;

    SkuDetails(String priceText) {
        this.priceText = priceText;
    }
}
