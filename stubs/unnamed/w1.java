// Stand-in for the Google Mobile Ads AdView (AdMob banner; not served): never fills.
package unnamed;

import android.content.Context;

/** AdMob banner view. */
public class w1 extends AdController {

    public w1(Context context) {
        super(context);
    }

    /** Loads an ad: answers "no fill". */
    public void b(s1 request) {
        answerNoFill();
    }
}
