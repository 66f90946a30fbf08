// Stand-in for the Google Mobile Ads AdManagerAdView (Ad Manager banner; not served): never fills.
package unnamed;

import android.content.Context;

/** Ad Manager banner view. */
public class n1 extends AdController {

    public n1(Context context) {
        super(context);
    }

    /** Loads an ad: answers "no fill". */
    public void e(m1 request) {
        answerNoFill();
    }
}
