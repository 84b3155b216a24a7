// Stand-in for the ads SDK's ad error; the stand-ins never fail, so none is made.
package com.google.android.gms.ads;

/**
 * An ad error.
 */
public class AdError {
}
