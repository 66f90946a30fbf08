// Stand-in for the Google Mobile Ads AdView (AdMob banner; not served): never fills.
package com.google.android.gms.ads;

import android.content.Context;

/** AdMob banner view. */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    /** Loads an ad: answers "no fill". */
    public void loadAd(AdRequest request) {
        answerNoFill();
    }
}
