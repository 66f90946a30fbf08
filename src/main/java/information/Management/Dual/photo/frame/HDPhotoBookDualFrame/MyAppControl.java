/*
 * Application subclass that, on create, stores the application context in a static field, reads
 * assets/settings.json once and passes the same JSONObject to AdConfig.load and ApiConfig.load.
 * When the file is missing or is not valid JSON, both loads get an empty object. showAppOpenAd
 * loads an app-open ad, shows it and calls the listener back once for each way the step can end:
 * closed, failed to show or failed to load.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AdConfig;
import unnamed.ApiConfig;

/** The application: reads the shipped settings at start and runs the app-open ad step. */
public class MyAppControl extends Application {

    /**
     * Null until onCreate has run.
     */
    private static Context appContext;
    /** The app-open ad while it is shown; null otherwise. */
    public static AppOpenAd appOpenAd;

    public interface AppOpenListener {
        void onComplete();
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // With an empty object, AdConfig switches read 0 and its ids read "". ApiConfig's
        // getString throws, so serverUrl and serverKey keep their earlier values.
        JSONObject settings = readSettings();
        AdConfig.load(settings);
        ApiConfig.load(settings);
    }

    /** The shipped settings file, assets/settings.json (empty when it can't be read). */
    private JSONObject readSettings() {
        try (InputStream in = getAssets().open("settings.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The whole asset is collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads is still decoded correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // The concatenation turns a null exception message into the text "null".
            Log.e("#settings", "" + e.getMessage());
            return new JSONObject();
        }
    }

    /** Asks for an app-open ad and shows it; the listener completes when it closes, or when there is none. */
    public void showAppOpenAd(Activity activity, AppOpenListener listener) {
        // Each call makes a new request; no loaded ad is kept for later calls.
        AppOpenAd.load(activity, AdConfig.getAppOpenId(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        // The listener is called without a null check, so callers must pass one.
                        listener.onComplete();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        listener.onComplete();
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.onComplete();
            }
        });
    }
}
