// Stand-in for the ads SDK's load error.
package com.google.android.gms.ads;

/**
 * An error raised while loading an ad.
 */
public class LoadAdError extends AdError {
}
