// Stand-in for the Google Mobile Ads AppOpenAd (not served): never loads, shows nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.s1;
import unnamed.x00;
import unnamed.zg0;

/** An app-open ad; load() asks for one, which here always answers "no fill". */
public abstract class AppOpenAd {

    /** Loads an app-open ad: answers "no fill" to the callback, later on the main thread. */
    public static void load(Context context, String adUnitId, s1 request, final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(zg0.NO_FILL);
            }
        });
    }

    public abstract void setFullScreenContentCallback(x00 callback);

    public abstract void show(Activity activity);

    /** Told whether an app-open ad was loaded. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(zg0 loadAdError) {
        }
    }
}
