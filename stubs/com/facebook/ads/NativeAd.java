// Stand-in for the Audience Network SDK's NativeAd (not served): never loads, has no assets.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad that never loads; every load answers "no fill", so its assets stay empty. */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public AdLoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        config.answerNoFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
