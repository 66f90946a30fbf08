// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener (not served).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told of the reward a rewarded ad earned. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
