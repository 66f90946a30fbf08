// Stand-in for the Google Mobile Ads AdError (not served).
package com.google.android.gms.ads;

/** An ad error with its message. */
public class AdError {

    protected final String message;

    public AdError(String message) {
        this.message = message;
    }
}
