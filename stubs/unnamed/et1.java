// Stand-in for the Google Mobile Ads VideoOptions (not served).
package unnamed;

/** Video options; built by et1.a (b: start muted). */
public class et1 {

    /** Builder. */
    public static class a {
        public a b(boolean startMuted) {
            return this;
        }

        public et1 a() {
            return new et1();
        }
    }
}
