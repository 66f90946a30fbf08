// Stand-in for the Google Mobile Ads RewardedAd (not served): never loads, shows nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad; load() asks for one, which here always answers "no fill". */
public abstract class RewardedAd {

    /** Loads a rewarded ad: answers "no fill" to the callback, later on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad; the listener hears of the earned reward. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
