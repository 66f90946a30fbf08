// Stand-in for the Audience Network SDK's load configs and their builders (not served).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Holds the listener of one load; built by an ad's buildLoadAdConfig(). */
public class AdLoadConfig<L extends AdListener> {

    private L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }

    /** The stand-in never has an ad: answers "no fill" to the listener, later on the main thread. */
    void answerNoFill(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
