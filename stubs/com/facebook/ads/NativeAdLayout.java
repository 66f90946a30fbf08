// Stand-in for the Audience Network SDK's NativeAdLayout (not served): a plain container for layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container a native or native banner ad is put in. */
public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
