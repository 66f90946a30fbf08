/*
 * Shows a contact screen with buttons to send an email, open the privacy screen and rate the app,
 * plus a native ad and the rel_topque image slot when ads are allowed. onCreate switches the
 * window to fullscreen, loads ads, then wires up each button. The privacy button starts the
 * privacy activity only after the interstitial completes, and onDestroy frees the ad objects
 * stored statically on AdManager.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;

public class HDBOOK_contact_activity extends BaseActivity {

    public LinearLayout backLayout;
    public ImageView emailButton;
    public ImageView privacyButton;
    public ImageView rateButton;

    /**
     * Resets both native fail counters to zero even when ads are off. When ads are enabled,
     * AdManager.nativePlatform values "1" to "4" each pick one native loader; any other value
     * loads nothing but the rlay_native container is still colored. When ads are off, the
     * container is hidden. Exceptions are logged and dropped.
     */
    public static void showNativeAd(Activity activity) {
        try {
            AdManager.admobNativeFailCount = 0;
            AdManager.adManagerNativeFailCount = 0;
            if (AdConfig.getAdsEnabled() == 1) {
                Log.e("#5native_platform", AdManager.nativePlatform);
                if (AdManager.nativePlatform != null) {
                    if (AdManager.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdManager.admobNativeFailCount));
                        AdManager.loadFbNative(activity);
                    } else if (AdManager.nativePlatform.equals("2")) {
                        AdManager.loadAdmobNative(activity, AdConfig.getAdmobNativeId());
                    } else if (AdManager.nativePlatform.equals("3")) {
                        AdManager.loadAdManagerNative(activity, AdConfig.getAdManagerNativeId());
                    } else if (AdManager.nativePlatform.equals("4")) {
                        AdManager.customNativePending = true;
                        AdManager.showNative(activity);
                    }
                    activity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
            } else {
                activity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window
        // starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_contact);

        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);
            showNativeAd(this);

            RelativeLayout rel_topque = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView top_qureka = findViewById(R.id.top_qureka);
            if (AdConfig.getQurekaStatus() == 1) {
//                qureka_ad
                rel_topque.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, top_qureka);
            } else {
                rel_topque.setVisibility(View.GONE);
            }

        }

        backLayout = findViewById(R.id.layBack);
        emailButton = findViewById(R.id.email);
        privacyButton = findViewById(R.id.privacy);
        rateButton = findViewById(R.id.rate);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A mailto to the configured contact address, with the app name as subject and
                    // a line pointing to this package's store page as body. If no app can handle
                    // it, the catch only logs, so the tap does nothing.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + AdConfig.getContactEmail()));
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Share it :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy screen is started only inside onComplete, once AdManager is done
                // with the interstitial.
                AdManager.showInterstitial(HDBOOK_contact_activity.this, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        Intent i = new Intent(HDBOOK_contact_activity.this, HDBOOK_privacy_activity.class);
                        startActivity(i);
                    }
                });
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Together these flags open the store page as a separate task in recents rather
                // than on top of this screen.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no app handles the market: scheme; the same store page is opened
                    // in a web handler instead.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys whichever shared banner and native ad objects exist; this screen does not pause
        // or resume banners.
        if (AdManager.admobBanner != null)
            AdManager.admobBanner.destroy();
        if (AdManager.adManagerBanner != null)
            AdManager.adManagerBanner.destroy();
        if (AdManager.adManagerNative != null)
            AdManager.adManagerNative.destroy();
        super.onDestroy();
    }
}
