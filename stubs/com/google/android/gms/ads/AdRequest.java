// Stand-in for the ads SDK's ad request: carries nothing, it only marks a load.
package com.google.android.gms.ads;

/**
 * An ad request. Built through {@link Builder}.
 */
public class AdRequest {

    /**
     * Builder of an ad request.
     */
    public static class Builder {

        /** Builds a new request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
