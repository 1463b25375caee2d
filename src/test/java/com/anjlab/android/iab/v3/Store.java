package com.anjlab.android.iab.v3;

/**
 * The tests' way to the billing stand-in: a fresh account that can pay or not, and subscriptions
 * the account already owns.
 */
public class Store {

    public static void reset(boolean canPay) {
        BillingProcessor.paid = canPay;
        BillingProcessor.ownedInStore.clear();
    }

    public static void own(String productId) {
        BillingProcessor.paid = true;
        BillingProcessor.ownedInStore.add(productId);
    }
}
