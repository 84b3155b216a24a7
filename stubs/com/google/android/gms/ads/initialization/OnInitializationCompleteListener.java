// Stand-in for the ads SDK's initialisation listener.
package com.google.android.gms.ads.initialization;

/**
 * Told when initialisation is complete.
 */
public interface OnInitializationCompleteListener {

    /** Receives the initialisation status. */
    void onInitializationComplete(InitializationStatus status);
}
