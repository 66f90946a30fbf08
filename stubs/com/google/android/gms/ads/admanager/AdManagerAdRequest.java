// Stand-in for the Google Mobile Ads AdManagerAdRequest (not served).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager ad request. */
public class AdManagerAdRequest extends AdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
