// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
