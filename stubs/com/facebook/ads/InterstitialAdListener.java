// Stand-in for the Audience Network SDK's InterstitialAdListener (not served).
package com.facebook.ads;

/** Interstitial events: the common ones plus shown and dismissed. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
