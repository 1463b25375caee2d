// Stand-in for the anjlab in-app billing library, written for this project: a store that answers unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final int USER_CANCELED = 1;
    private static final int ITEM_UNAVAILABLE = 4;

    /**
     * Whether a purchase goes through. Only code in this package (the tests' helper) sets it.
     */
    static boolean paid = false;

    /**
     * The store's record of owned subscriptions, the same for every processor in the process.
     */
    static final Set<String> ownedInStore = new LinkedHashSet<>();

    // Subscription id -> price text, from subscriptions.properties beside this class
    private static final Properties prices = new Properties();

    static {
        try (InputStream in = BillingProcessor.class.getResourceAsStream("subscriptions.properties")) {
            prices.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final IBillingHandler handler;
    // This processor's copy of the owned subscriptions
    private final Set<String> owned = new LinkedHashSet<>();

    /**
     * The licence key and merchant id are not checked: no purchase is ever signed here. The handler
     * hears onBillingInitialized later, on the main looper.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        post(handler::onBillingInitialized);
    }

    public void loadOwnedPurchasesFromGoogle() {
        owned.clear();
        owned.addAll(ownedInStore);
    }

    public boolean isSubscribed(String productId) {
        return owned.contains(productId);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>(owned);
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        String price = prices.getProperty(productId);
        return price == null ? null : new SkuDetails(price);
    }

    /**
     * Unpaid, the purchase is cancelled; an unknown product is unavailable. Paid, the product is
     * owned from then on and the handler hears of the purchase.
     */
    public void subscribe(Activity activity, String productId) {
        if (!prices.containsKey(productId)) {
            post(() -> handler.onBillingError(ITEM_UNAVAILABLE, new IllegalArgumentException("unknown product " + productId)));
        } else if (!paid) {
            post(() -> handler.onBillingError(USER_CANCELED, new IllegalStateException("purchase not completed")));
        } else {
            ownedInStore.add(productId);
            owned.add(productId);
            post(() -> handler.onProductPurchased(productId, new TransactionDetails(productId)));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
