// Stand-in for the Google Mobile Ads AdRequest (not served).
package unnamed;

/** An ad request; built by s1.a. */
public class s1 {

    /** Builder. */
    public static class a {
        public s1 c() {
            return new s1();
        }
    }
}
