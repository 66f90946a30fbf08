/*
 * Displays the privacy policy as plain text. A WebView loads the URL from AdConfig, and when a
 * page finishes, injected script passes the body's innerText to a Java bridge, which copies it
 * into a TextView on the UI thread. onCreate sets fullscreen before super.onCreate, loads a banner
 * and the top promo strip when AdHelper.canShowAds allows, and then sets up the WebView. Pause,
 * resume and destroy act on the banner and native objects held statically in AdManager, and back
 * just finishes the screen.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;

public class HDBOOK_privacy_activity extends BaseActivity {

    public LinearLayout backLayout;

    /**
     * bannerPlatform codes "1" to "4" pick the loader, and bannerSize is passed through unchanged.
     * The fail counters reset only when ads are on. rlay_ad is coloured even when bannerPlatform
     * is null, and a bad colour string is caught below.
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
                        // Only code "4" logs before it loads, and it marks a custom banner as
                        // pending before showing it.
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.customBannerPending = true;
                        AdManager.showBanner(activity, bannerSize);
                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                // With ads disabled, the container is hidden instead of coloured, and no loader is
                // called.
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Because Exception is caught broadly, a failing loader call also ends here instead of
            // stopping onCreate.
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys whichever ad objects AdManager currently holds, whether or not this screen
        // created them.
        if (AdManager.admobBanner != null) AdManager.admobBanner.destroy();
        if (AdManager.adManagerBanner != null) AdManager.adManagerBanner.destroy();
        if (AdManager.adManagerNative != null) {
            AdManager.adManagerNative.destroy();

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses before super.onPause; onResume mirrors this by resuming before super.onResume.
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
    public void onBackPressed() {
        // Finishes directly instead of deferring to the superclass back handling.
        finish();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set before super.onCreate and setContentView, so the window
        // starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_privacy);
        if (AdHelper.canShowAds(HDBOOK_privacy_activity.this)) {
            AdManager.loadPlatforms(HDBOOK_privacy_activity.this);
            // The size string "100" is passed through unchanged; how it is interpreted is left to
            // AdManager.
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
        backLayout = (LinearLayout) findViewById(R.id.layBack);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // processContent carries the JavascriptInterface annotation so page script can call it. It
        // posts to the TextView because bridge calls arrive on a background thread, not the UI
        // thread.
        class TextHolder {
            public TextHolder(TextView text) {
                this.text = text;
            }

            public TextView text;

            @JavascriptInterface
            public void processContent(final String content) {
                text.post(new Runnable() {
                    @Override
                    public void run() {
                        text.setText(content);
                    }
                });
            }
        }

        final TextHolder textHolder;
        WebView webview;
        webview = (WebView) findViewById(R.id.webView);
        TextView textView = (TextView) findViewById(R.id.contentView);

        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be enabled for the javascript: URL injected in onPageFinished to run.
        webview.getSettings().setJavaScriptEnabled(true);
        textHolder = new TextHolder(textView);

        // Registered as INTERFACE, the name the injected script reaches as window.INTERFACE.
        webview.addJavascriptInterface(textHolder, "INTERFACE");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG", " ==> " + url);
                view.loadUrl(url);

                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load: it reads the first body element's innerText and
                // hands it to processContent, so the TextView shows the page text without markup.
                view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
            }
        });

        // Starts the load; text appears in contentView only after onPageFinished fires.
        webview.loadUrl(AdConfig.getPrivacyPolicyUrl());

    }
}
