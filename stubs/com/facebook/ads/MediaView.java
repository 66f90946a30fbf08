// Stand-in for the Audience Network SDK's MediaView (not served): an empty view for layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a native ad's image, video or icon would go; empty here. */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
