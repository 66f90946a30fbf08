// Stand-in for the Google Mobile Ads AdManagerAdView (Ad Manager banner; not served): never fills.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

/** Ad Manager banner view. */
public class AdManagerAdView extends BaseAdView {

    public AdManagerAdView(Context context) {
        super(context);
    }

    /** Loads an ad: answers "no fill". */
    public void loadAd(AdManagerAdRequest request) {
        answerNoFill();
    }
}
