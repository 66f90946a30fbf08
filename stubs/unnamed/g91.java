// Stand-in for the Google Mobile Ads RewardedAd (not served): never loads, shows nothing.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A rewarded ad; b() loads one, which here always answers "no fill". */
public abstract class g91 {

    /** Loads a rewarded ad: answers "no fill" to the callback, later on the main thread. */
    public static void b(Context context, String adUnitId, s1 request, final h91 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(zg0.NO_FILL);
            }
        });
    }

    /** Sets the full-screen callback. */
    public abstract void c(x00 callback);

    /** Shows the ad; the listener hears of the earned reward. */
    public abstract void d(Activity activity, vw0 listener);
}
