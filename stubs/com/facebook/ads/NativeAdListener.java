// Stand-in for the Audience Network SDK's NativeAdListener (not served).
package com.facebook.ads;

/** Native ad events: the common ones plus media download. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
