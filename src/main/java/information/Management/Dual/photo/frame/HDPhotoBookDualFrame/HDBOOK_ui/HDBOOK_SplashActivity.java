/*
 * Splash screen that waits about five seconds, then opens HDBOOK_StartActivity and finishes. With
 * ads enabled, a five-second CountDownTimer publishes the seconds left in the static
 * remainingSeconds. When it finishes, it asks the MyAppControl application to show an app-open ad
 * and moves on only from that ad's completion listener. With ads disabled, a Handler posts the
 * move after 5000 ms instead, and onDestroy cancels whichever of the two was started.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.MyAppControl;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdHelper;
import unnamed.AdConfig;
import unnamed.BaseActivity;

public class HDBOOK_SplashActivity extends BaseActivity {

    public Activity activity;
    /** The countdown or delayed post that opens the start screen; both stop when this screen goes. */
    public CountDownTimer countDownTimer;
    public Handler handler;
    /**
     * Static, so other classes can read the seconds left in the countdown; it is reset to 0 when
     * the timer finishes.
     */
    public static long remainingSeconds = 0;

    public static long setRemainingSeconds(long seconds) {
        remainingSeconds = seconds;
        return seconds;
    }

    public void startCountdown(long seconds) {
        // Runs for seconds × 1000 ms and ticks every 1000 ms; startCountdown(5) gives a 5000 ms
        // run.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // When the application is not a MyAppControl, no app-open ad is shown and the
                // screen moves on at once. In both branches AdHelper.appOpenDone is set true
                // before proceeding.
                setRemainingSeconds(0);
                Application application = getApplication();
                if (application instanceof MyAppControl) {
                    MyAppControl myAppControl = (MyAppControl) application;
                    myAppControl.showAppOpenAd(HDBOOK_SplashActivity.this, new MyAppControl.AppOpenListener() {
                        @Override
                        public void onComplete() {
                            Log.e("#AppOpLOG_TAG", "show");
                            AdHelper.appOpenDone = true;
                            proceedFrom(HDBOOK_SplashActivity.this);
                        }
                    });
                } else {
                    Log.e("#AppOpLOG_TAG", "Failed to cast application to MyApplication.");
                    AdHelper.appOpenDone = true;
                    proceedFrom(HDBOOK_SplashActivity.this);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 4200 ms left gives 4 + 1 = 5, and
                // 999 ms gives 0 + 1 = 1.
                setRemainingSeconds((millisUntilFinished / 1000) + 1);
            }
        }.start();
    }


    public static void proceedFrom(HDBOOK_SplashActivity activity) {
        activity.openStartActivity();
    }

    public final void openStartActivity() {
        startActivity(new Intent(this, HDBOOK_StartActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hdbook_activity_splash);
        try {
            // Installs a VmPolicy built with no detections enabled, so no VM-policy checks apply.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            activity = this;
            MyAppControl.appOpenAd = null;
            if (AdConfig.getAdsEnabled() == 1) {
                // Errors during setup are caught and logged; in that case neither the timer nor
                // the delayed post may be started.
                startCountdown(5);
            } else {
                // The delayed post calls proceedFrom once after 5000 ms and skips the app-open ad
                // entirely.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        proceedFrom(HDBOOK_SplashActivity.this);
                    }
                }, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("#exx_splash", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            // Passing null removes every pending callback, so proceedFrom cannot fire after this
            // screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
