// Stand-in for the Google Mobile Ads AdListener (not served): banner and native load events.
package unnamed;

/** m: the load failed; p: an ad was loaded. */
public abstract class j1 {

    public void m(zg0 loadAdError) {
    }

    public void p() {
    }
}
