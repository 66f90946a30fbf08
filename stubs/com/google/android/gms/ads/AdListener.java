// Stand-in for the Google Mobile Ads AdListener (not served): banner and native load events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
