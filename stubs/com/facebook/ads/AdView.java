// Stand-in for the Audience Network SDK's banner AdView (not served): never fills, shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view; every load answers "no fill". */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        config.answerNoFill(this);
    }
}
