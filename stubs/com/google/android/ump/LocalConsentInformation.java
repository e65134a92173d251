// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent state kept in memory. No consent server is reachable, so an online update asks for the
 * form until one has been answered.
 */
final class LocalConsentInformation implements ConsentInformation {

    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean formAnswered;

    @Override
    public synchronized boolean canRequestAds() {
        return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    /**
     * The params are ignored, so under-age tagging has no effect here.
     */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
            final OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Only the connectivity check can fail an update; there is no server error path.
        if (!isOnline(activity)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onConsentInfoUpdateFailureListener.onConsentInfoUpdateFailure(
                            new FormError(2, "No network"));
                }
            });
            return;
        }
        synchronized (this) {
            // Every online update gives REQUIRED until the form is answered, whatever the region,
            // whereas the real SDK can report NOT_REQUIRED.
            consentStatus = formAnswered ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    @Override
    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    @Override
    public synchronized void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        formAnswered = false;
    }

    /** Called once the consent form has been answered either way. */
    synchronized void markFormAnswered() {
        formAnswered = true;
        consentStatus = ConsentStatus.OBTAINED;
    }

    private static boolean isOnline(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            return capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Exception e) {
            return false;
        }
    }
}
