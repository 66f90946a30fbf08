// Stand-in for the Google Mobile Ads AdRequest (not served).
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
