// Stand-in for the Google Play Billing Library (com.android.billingclient.api).
// Plain stand-in written for this project; not the vendor's code.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The store behind the stand-in BillingClient. Nothing is owned unless a test calls ownForTest;
 * the stand-in never calls it itself.
 */
public final class StandInPlayStore {

    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<String> launched = new ArrayList<>();

    private StandInPlayStore() {
    }

    /** Adds an unacknowledged, purchased product with a random purchase token. */
    public static synchronized void ownForTest(String productId) {
        owned.add(new Purchase(productId, UUID.randomUUID().toString(),
                Purchase.PurchaseState.PURCHASED, false));
    }

    public static synchronized void clearForTest() {
        owned.clear();
    }

    public static synchronized List<Purchase> getOwnedForTest() {
        return Collections.unmodifiableList(new ArrayList<>(owned));
    }

    /** The products whose purchase flow was opened, in order. */
    public static synchronized List<String> getLaunchedForTest() {
        return Collections.unmodifiableList(new ArrayList<>(launched));
    }

    static synchronized void launched(String productId) {
        launched.add(productId);
    }

    static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned);
    }

    /** Returns false when no owned purchase has this token. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                owned.set(i, new Purchase(purchase.getProducts().get(0), purchaseToken,
                        purchase.getPurchaseState(), true));
                return true;
            }
        }
        return false;
    }
}
