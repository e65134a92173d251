// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {

        /** formError is null when the form was answered. */
        void onConsentFormDismissed(FormError formError);
    }
}
