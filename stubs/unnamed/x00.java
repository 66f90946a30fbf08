// Stand-in for the Google Mobile Ads FullScreenContentCallback (not served).
package unnamed;

/** b: dismissed; c: failed to show; e: shown. */
public abstract class x00 {

    public void b() {
    }

    public void c(h1 adError) {
    }

    public void e() {
    }
}
