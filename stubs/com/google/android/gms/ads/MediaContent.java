// Stand-in for the Google Mobile Ads MediaContent (not served): a native ad's media asset.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
