// Stand-in for the Google Mobile Ads banner base view (BaseAdView; not served): never fills, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** An empty banner view; every load answers "no fill" to the listener set by then. */
public abstract class BaseAdView extends FrameLayout {

    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Answers later on the main thread, so a listener set after the load still hears it. */
    protected void answerNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
                }
            }
        });
    }
}
