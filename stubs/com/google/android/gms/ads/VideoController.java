// Stand-in for the Google Mobile Ads VideoController (not served).
package com.google.android.gms.ads;

/** Controls a native ad's video. */
public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
