// Stand-in for the ads SDK's full-screen content callback.
package com.google.android.gms.ads;

/**
 * Told what happens to a full-screen ad. Every method does nothing here.
 */
public abstract class FullScreenContentCallback {

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** An impression was recorded. */
    public void onAdImpression() {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
