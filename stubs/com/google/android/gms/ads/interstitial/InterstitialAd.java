// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loading never contacts an ad server, and a loaded ad shows a plain full-screen dialog instead of
 * a served ad.
 */
public abstract class InterstitialAd {

    public InterstitialAd() {
    }

    /** Loads succeed for any non-empty ad unit id; the result is posted to the main looper. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        // Any non-empty ad unit id loads, unlike the real SDK, which can fail for network errors
        // or when no ad is available; the request is ignored.
        final boolean valid = adUnitId != null && !adUnitId.isEmpty();
        final InterstitialAd ad = valid ? new LoadedInterstitialAd(adUnitId) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    loadCallback.onAdLoaded(ad);
                } else {
                    loadCallback.onAdFailedToLoad(
                            new LoadAdError(1, "Invalid ad unit", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract String getAdUnitId();

    public abstract void show(Activity activity);

    /** Shows a plain full-screen dialog reading "Ad". */
    private static final class LoadedInterstitialAd extends InterstitialAd {

        private final String adUnitId;
        private FullScreenContentCallback callback;

        LoadedInterstitialAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public void show(Activity activity) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView content = new TextView(activity);
            content.setText("Ad");
            content.setGravity(Gravity.CENTER);
            dialog.setContentView(content);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    FullScreenContentCallback current = callback;
                    if (current != null) {
                        current.onAdDismissedFullScreenContent();
                    }
                }
            });
            dialog.show();
            // The showed and impression callbacks are posted after the dialog opens, and
            // onAdClicked and onAdFailedToShowFullScreenContent are never called here.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    FullScreenContentCallback current = callback;
                    if (current != null) {
                        current.onAdShowedFullScreenContent();
                        current.onAdImpression();
                    }
                }
            });
        }
    }
}
