package com.anjlab.android.iab.v3;

/**
 * The tests' way to the billing stand-in: an account that can pay, or a fresh unpaid one.
 */
public class Store {

    public static void reset(boolean canPay) {
        BillingProcessor.paid = canPay;
        BillingProcessor.ownedInStore.clear();
    }
}
