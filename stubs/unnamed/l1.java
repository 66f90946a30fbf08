// Stand-in for the Google Mobile Ads AdLoader (native ads; not served): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads native ads; every load answers "no fill" to the listener. */
public class l1 {

    private final j1 listener;

    private l1(j1 listener) {
        this.listener = listener;
    }

    /** Loads with an Ad Manager request. */
    public void a(m1 request) {
        answerNoFill();
    }

    /** Loads with an AdMob request. */
    public void b(s1 request) {
        answerNoFill();
    }

    private void answerNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.m(zg0.NO_FILL);
                }
            }
        });
    }

    /** Builder: c sets the native ad listener, f the options, e the ad listener, a builds. */
    public static class a {
        private j1 listener;

        public a(Context context, String adUnitId) {
        }

        public a c(nq0.c onNativeAdLoaded) {
            return this;
        }

        public a f(sq0 options) {
            return this;
        }

        public a e(j1 listener) {
            this.listener = listener;
            return this;
        }

        public l1 a() {
            return new l1(listener);
        }
    }
}
