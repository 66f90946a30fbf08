// Stand-in for the Google Mobile Ads banner base view (BaseAdView; not served): never fills, shows nothing.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** An empty banner view; every load answers "no fill" to the listener set by then. */
public abstract class AdController extends FrameLayout {

    private j1 adListener;

    public AdController(Context context) {
        super(context);
    }

    public void setAdSize(t1 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(j1 adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Answers later on the main thread, so a listener set after the load still hears it. */
    void answerNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.m(zg0.NO_FILL);
                }
            }
        });
    }
}
