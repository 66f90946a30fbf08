// Stand-in for the Google Mobile Ads AppOpenAd (not served): never loads, shows nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** An app-open ad; load() asks for one, which here always answers "no fill". */
public abstract class AppOpenAd {

    /** Loads an app-open ad: answers "no fill" to the callback, later on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** Told whether an app-open ad was loaded. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
