// Stand-in for the Google Mobile Ads RewardedAdLoadCallback (not served).
package unnamed;

/** a: the load failed; b: a rewarded ad was loaded. */
public abstract class h91 {

    public void a(zg0 loadAdError) {
    }

    public void b(g91 ad) {
    }
}
