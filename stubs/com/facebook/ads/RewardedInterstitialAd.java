// Stand-in for the Audience Network SDK's RewardedInterstitialAd (not served): never loads.
package com.facebook.ads;

import android.content.Context;

/** A rewarded interstitial that never loads; every load answers "no fill". */
public class RewardedInterstitialAd implements Ad {

    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig<RewardedInterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<RewardedInterstitialAdListener> config) {
        config.answerNoFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public ShowConfig buildShowAdConfig() {
        return new ShowConfig();
    }

    public boolean show(ShowConfig config) {
        return false;
    }

    /** Show options and their builder. */
    public static class ShowConfig {
        public ShowConfig withAppOrientation(int orientation) {
            return this;
        }

        public ShowConfig build() {
            return this;
        }
    }
}
