// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * The consent form is a plain dialog with two answers. An answer writes the TCF keys a consent
 * management platform writes into the default shared preferences.
 */
public class UserMessagingPlatform {

    private static final int VENDOR_COUNT = 800;

    private static LocalConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new LocalConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getConsentStatus()
                == ConsentInformation.ConsentStatus.REQUIRED) {
            showForm(activity, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onConsentFormDismissed(null);
                    }
                }
            });
        }
    }

    /**
     * Shows the form every time, whatever the consent status.
     */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        showForm(activity, listener);
    }

    private static void showForm(final Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        // A native dialog stands in for the web form the real SDK loads; it cannot be cancelled,
        // so only the two buttons close it.
        new AlertDialog.Builder(activity)
                .setMessage("Do you consent to the use of your data for ads and by partners?")
                .setCancelable(false)
                .setPositiveButton("Consent", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(activity, true, listener);
                    }
                })
                .setNegativeButton("Do not consent", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(activity, false, listener);
                    }
                })
                .show();
    }

    private static void answer(Activity activity, boolean consent,
            ConsentForm.OnConsentFormDismissedListener listener) {
        char bit = consent ? '1' : '0';
        char[] vendors = new char[VENDOR_COUNT];
        Arrays.fill(vendors, bit);
        SharedPreferences prefs = activity.getSharedPreferences(
                activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Only these three TCF keys are written; there is no IABTCF_TCString or IABTCF_gdprApplies
        // as a real consent platform writes.
        prefs.edit()
                .putString("IABTCF_PurposeConsents", consent ? "1111111111" : "0000000000")
                .putString("IABTCF_SpecialFeaturesOptIns", consent ? "10" : "00")
                .putString("IABTCF_VendorConsents", new String(vendors))
                .apply();
        ((LocalConsentInformation) getConsentInformation(activity)).markFormAnswered();
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }
}
