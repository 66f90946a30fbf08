// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (not served).
package unnamed;

/** a: the load failed; b: an interstitial was loaded. */
public abstract class vb0 {

    public void a(zg0 loadAdError) {
    }

    public void b(tb0 ad) {
    }
}
