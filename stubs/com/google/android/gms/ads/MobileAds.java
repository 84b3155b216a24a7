// Stand-in for the ads SDK's entry point: initialisation only.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads entry point.
 */
public final class MobileAds {

    private MobileAds() {
    }

    /** Initialises the ads stand-in (nothing to set up) and reports the status to the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
