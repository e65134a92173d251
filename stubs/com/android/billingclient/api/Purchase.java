// Stand-in for the Google Play Billing Library (com.android.billingclient.api).
// Plain stand-in written for this project; not the vendor's code.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    /**
     * Built from plain fields with exactly one product, whereas the library parses a purchase JSON
     * string and its signature.
     */
    Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = Collections.singletonList(productId);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {

        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
