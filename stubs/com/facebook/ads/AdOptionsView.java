// Stand-in for the Audience Network SDK's AdOptionsView (not served): an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The "ad choices" corner of a native ad; empty here. */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
