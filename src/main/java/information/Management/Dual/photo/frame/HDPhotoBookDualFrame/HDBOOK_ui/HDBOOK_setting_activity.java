/*
 * Settings screen that opens the about, privacy and contact screens, shares the app, and opens its
 * store listing. onCreate loads a banner and the top promo strip when AdHelper.canShowAds allows,
 * then binds six clickable views. The three navigation rows go through AdManager.showInterstitial
 * and start their activity only in its completion callback, while share and rate act at once.
 * Pause, resume and destroy forward to the banner and native ad objects held statically in
 * AdManager.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;

public class HDBOOK_setting_activity extends BaseActivity {

    public LinearLayout backLayout;
    public RelativeLayout aboutLayout, privacyLayout, contactLayout, shareLayout, rateLayout;

    /**
     * The size string goes unchanged to whichever of the four loaders bannerPlatform selects. An
     * unrecognised code loads nothing, but rlay_ad is still coloured.
     */
    public static void loadBannerAd(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                AdManager.admobBannerFailCount = 0;
                AdManager.adManagerBannerFailCount = 0;
                if (AdManager.bannerPlatform != null) {
                    if (AdManager.bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(activity, bannerSize);
                    } else if (AdManager.bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.customBannerPending = true;
                        AdManager.showBanner(activity, bannerSize);
                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                // When ads are off, only the container is hidden; the fail counters are left as
                // they were.
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure here, from a loader or from parsing the colour, is logged and swallowed,
            // so the rest of onCreate still runs.
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The static ad objects are shared between screens, so this releases whichever ones exist,
        // not just this screen's.
        if (AdManager.admobBanner != null) AdManager.admobBanner.destroy();
        if (AdManager.adManagerBanner != null) AdManager.adManagerBanner.destroy();
        if (AdManager.adManagerNative != null) {
            AdManager.adManagerNative.destroy();

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses before super.onPause and resumes before super.onResume, acting on whatever static
        // banners AdManager holds at that moment.
        if (AdManager.admobBanner != null) AdManager.admobBanner.pause();
        if (AdManager.adManagerBanner != null) AdManager.adManagerBanner.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdManager.admobBanner != null) AdManager.admobBanner.resume();
        if (AdManager.adManagerBanner != null) AdManager.adManagerBanner.resume();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_setting);
        if (AdHelper.canShowAds(HDBOOK_setting_activity.this)) {
            AdManager.loadPlatforms(HDBOOK_setting_activity.this);
            // Loaded only after loadPlatforms, since loadBannerAd branches on
            // AdManager.bannerPlatform.
            loadBannerAd(this, "100");
            RelativeLayout rel_top_que = findViewById(R.id.rel_topque);
            final ImageView top_qureeka = findViewById(R.id.top_qureka);
            if (AdConfig.getQurekaStatus() == 1) {
                rel_top_que.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, top_qureeka);
            } else {
                rel_top_que.setVisibility(View.GONE);
            }
        }
        // These casts are used without null checks, so each id must exist in
        // hdbook_activity_setting or the listener setup below fails.
        backLayout = (LinearLayout) findViewById(R.id.layBack);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy);
        contactLayout = (RelativeLayout) findViewById(R.id.contact);
        shareLayout = (RelativeLayout) findViewById(R.id.share);
        rateLayout = (RelativeLayout) findViewById(R.id.rate);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts inside onComplete, so navigation waits until AdManager
                // reports the interstitial is done; if it never calls back, nothing opens.
                AdManager.showInterstitial(HDBOOK_setting_activity.this, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(HDBOOK_setting_activity.this, HDBOOK_about_activity.class));
                    }
                });
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same interstitial gate as the about row, leading to the privacy screen.
                AdManager.showInterstitial(HDBOOK_setting_activity.this, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(HDBOOK_setting_activity.this, HDBOOK_privacy_activity.class));
                    }
                });
            }
        });

        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate again, leading to the contact screen.
                AdManager.showInterstitial(HDBOOK_setting_activity.this, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(HDBOOK_setting_activity.this, HDBOOK_contact_activity.class));
                    }
                });
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No interstitial here: the chooser opens at once with a text/plain message
                // holding the app name and its store details URL built from getPackageName().
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getResources().getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share App"));
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme needs a store app to handle it. If none is installed, the
                // store's web listing opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
    }
}
