package ads.reward;

import android.content.Context;

import com.google.android.gms.internal.ads.bd0;
import com.google.android.gms.internal.ads.m90;

import ads.reward.b_2;
import l5.f_2;

/** Loads a rewarded interstitial ad. */
public final class RewardedInterstitialLoader implements Runnable {
  /**
   * Implements Runnable so the load can be handed to whatever thread or executor runs it.
   */
  public final Context context;
  public final String adUnitId;
  public final f_2 adRequest;
  public final b_2 callback;

  public RewardedInterstitialLoader(
      Context context,
      String adUnitId,
      f_2 adRequest,
      b_2 callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.adRequest = adRequest;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // adRequest.a() is evaluated inside the try, so an IllegalStateException from building the
    // request is caught along with one from the load.
    try {
      new bd0(context, adUnitId).d(adRequest.a(), callback);
    } catch (IllegalStateException illegalStateException) {
      // The exception is reported under the "RewardedInterstitialAd.load" tag and not rethrown, so
      // the thread running this Runnable is not interrupted by it.
      m90.c(context).a(illegalStateException, "RewardedInterstitialAd.load");
    }
  }
}
