// Stand-in for the Google Mobile Ads AdError (not served).
package unnamed;

/** An ad error with its message. */
public class h1 {

    protected final String message;

    public h1(String message) {
        this.message = message;
    }
}
