// Stand-in for the Google Mobile Ads NativeAd (not served): never loaded by the stand-ins.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A native ad and its assets. */
public abstract class NativeAd {

    /** Told of a loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();
}
