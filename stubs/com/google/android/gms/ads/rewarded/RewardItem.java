// Stand-in for the Google Mobile Ads RewardItem (not served).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
