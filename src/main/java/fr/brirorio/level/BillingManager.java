/*
 * Keeps the app's owned in-app purchases as a process-wide singleton that connects to Play Billing
 * as soon as it is created. A successful connection runs the restore query, which replaces the
 * list. Store updates reach onPurchasesUpdated, which appends them, acknowledges unacknowledged
 * paid ones, tells the java.util.Observable observers and then hands the raw result to an optional
 * listener. The list is read and written only while holding its own lock.
 */
package fr.brirorio.level;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * The app's in-app purchases through Play Billing. Observers are told when the owned purchases
 * are restored at start and whenever they change.
 */
public final class BillingManager extends Observable implements PurchasesUpdatedListener {
    private static BillingManager instance;

    private final BillingClient client;
    private final List<Purchase> purchases = new ArrayList<>();
    private boolean restored;
    private PurchasesUpdatedListener purchaseListener;

    private BillingManager(Application application) {
        // Pending purchases are enabled, so a purchase can arrive in a state other than PURCHASED.
        // hasAnyPurchase does not count such a purchase and addPurchases does not acknowledge it.
        client = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The restore runs only on an OK setup. Any other code leaves isRestored
                    // false.
                    restorePurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later calls ignore
     * their application argument.
     */
    public static synchronized BillingManager getInstance(Application application) {
        if (instance == null) {
            instance = new BillingManager(application);
        }
        return instance;
    }

    private void restorePurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build();
        client.queryPurchasesAsync(params, (result, owned) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                synchronized (purchases) {
                    // Clearing first makes the restore replace the list, while onPurchasesUpdated
                    // only appends to it.
                    purchases.clear();
                }
                addPurchases(owned);
                // restored is set before observers are told, so an observer that calls isRestored
                // already sees true.
                restored = true;
                // java.util.Observable delivers nothing on notifyObservers unless setChanged was
                // called first.
                setChanged();
                notifyObservers();
            }
        });
    }

    /** Gets the store's purchase updates after this manager handled them; null stops them. */
    public void setPurchaseListener(PurchasesUpdatedListener listener) {
        purchaseListener = listener;
    }

    /** Owned purchases are known once the store answered the first query. */
    public boolean isRestored() {
        return restored;
    }

    public boolean hasAnyPurchase() {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                // Only the PURCHASED state counts. A pending purchase alone gives false.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the store's purchase flow for the product sku. */
    public void purchase(Activity activity, String sku) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build()))
                .build();
        client.queryProductDetailsAsync(params, (result, details) -> {
            // On an error or an unknown sku, no purchase flow opens and the caller gets no signal.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !details.isEmpty()) {
                // Only one product was requested, so the first entry is that product.
                ProductDetails product = details.get(0);
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()))
                        .build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> updated) {
        // Errors, cancellations and null lists leave the list and the observers alone, but are
        // still forwarded below.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && updated != null) {
            addPurchases(updated);
            setChanged();
            notifyObservers();
        }
        if (purchaseListener != null) {
            // The listener runs after the observers, so they have already seen the new purchases.
            purchaseListener.onPurchasesUpdated(result, updated);
        }
    }

    /** Keeps the purchases and acknowledges the paid ones, as the store requires. */
    private void addPurchases(List<Purchase> added) {
        synchronized (purchases) {
            // Duplicates are not removed. A repeated purchase does not change hasAnyPurchase,
            // which only asks whether any entry is purchased.
            purchases.addAll(added);
        }
        for (Purchase purchase : added) {
            // Only paid purchases that are not yet acknowledged are acknowledged. The result
            // callback ignores the outcome.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), ackResult -> {
                });
            }
        }
    }
}
