// Stand-in for the ads SDK's initialisation status: a plain value with nothing in it.
package com.google.android.gms.ads.initialization;

/**
 * Status reported once the ads stand-in is initialised.
 */
public class InitializationStatus {
}
