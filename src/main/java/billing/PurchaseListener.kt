package billing

import com.android.billingclient.api.PurchasesUpdatedListener

/** Play Billing's purchase-update listener, under the name the app uses. */
typealias PurchaseListener = PurchasesUpdatedListener
