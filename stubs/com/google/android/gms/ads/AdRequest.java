// Stand-in for the ads SDK's ad request under its public name: the same request as u1.e_2.
package com.google.android.gms.ads;

import u1.e_2;

/**
 * An ad request. Built through {@link Builder}.
 */
public class AdRequest extends e_2 {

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
