// Stand-in for the ads SDK's ad error: a message.
package com.google.android.gms.ads;

/**
 * An ad error.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + message;
    }
}
