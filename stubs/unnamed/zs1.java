// Stand-in for the Google Mobile Ads VideoController (not served).
package unnamed;

/** Controls a native ad's video; a() sets its lifecycle callbacks. */
public class zs1 {

    public void a(a callbacks) {
    }

    /** Video lifecycle callbacks; a: the video ended. */
    public abstract static class a {
        public void a() {
        }
    }
}
