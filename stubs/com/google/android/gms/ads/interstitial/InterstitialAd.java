// Stand-in for the ads SDK's interstitial ad: loads at once and "shows" by reporting its callbacks.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An interstitial ad. Results are posted to the main looper, as a real ad reports later.
 */
public class InterstitialAd {
    /** Full-screen callback, read when the posted show runs. */
    private FullScreenContentCallback callback;

    /** Loads an ad and reports it to callback.onAdLoaded(ad) from the main looper. */
    public static void load(Context context, String unitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /** Sets the full-screen callback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad: posts shown, impression, then dismissed. The callback is read when the post
     * runs, so one set just after this call is the one told.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback current = callback;
                if (current != null) {
                    current.onAdShowedFullScreenContent();
                    current.onAdImpression();
                    current.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
