// Stand-in for the Google Mobile Ads NativeAdOptions (not served).
package unnamed;

/** Native ad options; built by sq0.a (h: video options). */
public class sq0 {

    /** Builder. */
    public static class a {
        public a h(et1 videoOptions) {
            return this;
        }

        public sq0 a() {
            return new sq0();
        }
    }
}
