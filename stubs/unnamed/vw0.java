// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener (not served).
package unnamed;

/** Told of the reward a rewarded ad earned. */
public interface vw0 {
    void a(f91 rewardItem);
}
