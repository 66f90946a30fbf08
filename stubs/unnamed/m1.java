// Stand-in for the Google Mobile Ads AdManagerAdRequest (not served).
package unnamed;

/** An Ad Manager ad request; built by m1.a. */
public class m1 extends s1 {

    /** Builder. */
    public static class a {
        public m1 c() {
            return new m1();
        }
    }
}
