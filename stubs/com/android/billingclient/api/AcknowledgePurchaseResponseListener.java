// Stand-in for the Google Play Billing Library (com.android.billingclient.api).
// Plain stand-in written for this project; not the vendor's code.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
