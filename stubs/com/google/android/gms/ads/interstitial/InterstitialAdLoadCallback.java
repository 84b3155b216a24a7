// Stand-in for the ads SDK's interstitial load callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told how an interstitial load ended.
 */
public abstract class InterstitialAdLoadCallback {

    /** The load failed. */
    public abstract void onAdFailedToLoad(LoadAdError error);

    /** The ad was loaded. */
    public abstract void onAdLoaded(InterstitialAd ad);
}
