// Stand-in for the Audience Network SDK's InterstitialAd (not served): never loads, shows nothing.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads; every load answers "no fill". */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        config.answerNoFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
