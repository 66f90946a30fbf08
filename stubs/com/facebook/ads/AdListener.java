// Stand-in for the Audience Network SDK's AdListener (not served): banner load events.
package com.facebook.ads;

/** Load, click and impression events of an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
