/*
 * Shows the image whose Uri HDBOOK_CreationActivity left in its static scannedImageUri, and lets
 * the user send it to a fixed target app or through the system chooser. onCreate loads ads and the
 * top promo strip only when AdHelper.canShowAds allows, then binds the views and wires each share
 * button. Each button first calls buildShareText and then a static call* helper, which forwards to
 * the matching instance share method. Those methods read the shareUri and shareText fields, so
 * shareText is filled on every click before an intent is built. On destroy, the ad objects that
 * AdManager holds statically are released.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;

public class HDBOOK_preview_activity extends BaseActivity {

    public ImageView fullImage, backIcon;
    public LinearLayout instagramBtn, whatsappBtn, shareBtn, fbBtn;

    /**
     * Copied once in onCreate and attached as EXTRA_STREAM by every share method, so whatever it
     * held at that moment, null included, is what each share sends.
     */
    public Uri shareUri = null;
    /**
     * Null until the first share click; buildShareText fills it before any share method reads it.
     */
    public String shareText = null;
    /**
     * Read only by shareViaChooser, which adds the subject and sms_body extras only when this is
     * non-null.
     */
    public String appName = null;

    /**
     * Static forwarders that take the activity explicitly; every click listener reaches its share
     * method through one of these four.
     */
    public static void callInstagram(HDBOOK_preview_activity preview_activity) {
        preview_activity.shareToInstagram();
    }

    public static void callWhatsApp(HDBOOK_preview_activity preview_activity) {
        preview_activity.shareToWhatsApp();
    }

    public static void callFacebook(HDBOOK_preview_activity preview_activity) {
        preview_activity.shareToFacebook();
    }

    public static void callShareChooser(HDBOOK_preview_activity preview_activity) {
        preview_activity.shareViaChooser();
    }

    @Override
    public void onDestroy() {
        // Banner and native ads live in static AdManager fields, so this screen destroys whichever
        // ones exist before calling super.onDestroy.
        if (AdManager.admobBanner != null) AdManager.admobBanner.destroy();
        if (AdManager.adManagerBanner != null) AdManager.adManagerBanner.destroy();
        if (AdManager.adManagerNative != null) {
            AdManager.adManagerNative.destroy();
        }
        super.onDestroy();
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_preview);
        // Ad loading and the promo strip run only when canShowAds agrees; otherwise rel_topque
        // keeps whatever visibility the layout gives it.
        if(AdHelper.canShowAds(HDBOOK_preview_activity.this)){
            // loadPlatforms runs before loadNativeAd, which then branches on
            // AdManager.nativePlatform.
            AdManager.loadPlatforms(HDBOOK_preview_activity.this);
            loadNativeAd(this);
            RelativeLayout rel_top_que = findViewById(R.id.rel_topque);
            final ImageView top_qureeka = findViewById(R.id.top_qureka);
            if(AdConfig.getQurekaStatus()==1){
                rel_top_que.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, top_qureeka);
            }else{
                rel_top_que.setVisibility(View.GONE);
            }        }
        appName = HDBOOK_preview_activity.this.getString(R.string.app_name).toString();
        fullImage = (ImageView) findViewById(R.id.imgFull);
        backIcon = (ImageView) findViewById(R.id.ic_back);
        instagramBtn = (LinearLayout) findViewById(R.id.instagram_btn);
        whatsappBtn = (LinearLayout) findViewById(R.id.whatsapp_btn);
        fbBtn = (LinearLayout) findViewById(R.id.fb_btn);
        shareBtn = (LinearLayout) findViewById(R.id.sharebtn);

        // The image is read once from the creation screen's static field, so a later change there
        // does not reach this screen.
        shareUri = HDBOOK_CreationActivity.scannedImageUri;
        fullImage.setImageURI(shareUri);

        instagramBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each click because the share methods read shareText instead of
                // building it themselves.
                buildShareText();
                callInstagram(HDBOOK_preview_activity.this);
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        whatsappBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareText();
                callWhatsApp(HDBOOK_preview_activity.this);
            }
        });

        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareText();
                callFacebook(HDBOOK_preview_activity.this);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareText();
                callShareChooser(HDBOOK_preview_activity.this);
            }
        });
    }
    /**
     * Picks one native loader by the string code in AdManager.nativePlatform: "1" calls
     * loadFbNative, "2" and "3" load with ids from AdConfig, and "4" marks a custom native as
     * pending and shows it. Both fail counters are reset first, even when ads are off. With ads
     * disabled, rlay_native is hidden. Any exception, including a bad colour string given to
     * parseColor, is logged and swallowed, so onCreate carries on.
     */
    public static void loadNativeAd(Activity activity) {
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
                    // Runs for any non-null code, including one outside "1" to "4" that loads
                    // nothing; a null platform leaves the container uncoloured.
                    View nativeLayout = activity.findViewById(R.id.rlay_native);
                    nativeLayout.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
            } else {
                View nativeLayout = activity.findViewById(R.id.rlay_native);
                nativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Example: an app named X yields "Created by :- X", a newline, and then the store details URL
     * built from getPackageName().
     */
    public void buildShareText()
    {
        String appUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
        shareText = "Created by :- "
                + getResources().getString(R.string.app_name)
                + "\n"
                + appUrl;
    }

    /**
     * Targets the WhatsApp package directly; if no activity accepts the intent, startActivity
     * throws, and the catch shows a long toast instead.
     */
    public final void shareToWhatsApp()
    {
        try
        {
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String shareBody=getString(R.string.app_name)+"\n";
            String extraText=getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);


            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setPackage("com.whatsapp");
            startActivity(shareIntent);
        }
        catch (Exception e)
        {
            Toast.makeText(HDBOOK_preview_activity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Unlike the targeted methods, this names no package and has no try/catch, so the system
     * chooser lists every app that accepts the intent.
     */
    public final void shareViaChooser() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (appName != null) {
            shareIntent.putExtra("sms_body", appName);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        }
        shareIntent.setType("image/text");
        // The read-permission flag is added only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(shareIntent, "Share image by..."));
    }

    /**
     * Asks PackageManager for the Facebook app's package info; NameNotFoundException means it is
     * absent, and the method returns false.
     */
    public final boolean isFacebookInstalled() {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Same pattern as shareToWhatsApp, but aimed at the Instagram package and with a short toast
     * on failure.
     */
    public final void shareToInstagram()
    {
        try
        {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sharingIntent.setPackage("com.instagram.android");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(sharingIntent);
        }
        catch (Exception e)
        {
            Toast.makeText(HDBOOK_preview_activity.this, "not install instagram", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks installation first instead of catching a start failure, so a missing app gets a toast
     * and startActivity is never attempted.
     */
    public final void shareToFacebook() {
        Boolean isapp = isFacebookInstalled();
        if (isapp) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/text");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(shareIntent);

        } else {
            Toast.makeText(HDBOOK_preview_activity.this, "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }
}
