// Stand-in for the Audience Network SDK's RewardedInterstitialAdListener (not served).
package com.facebook.ads;

/** Rewarded interstitial events: the common ones plus completed and closed. */
public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
