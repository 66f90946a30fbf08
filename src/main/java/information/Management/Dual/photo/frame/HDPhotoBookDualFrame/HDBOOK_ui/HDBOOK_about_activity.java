/*
 * About screen shown full screen with a back control and, when AdHelper.canShowAds allows, a
 * native ad and a top block. showNativeAd resets the native fail counters, then picks an AdManager
 * loader from the nativePlatform string when ads are enabled, or hides rlay_native when they are
 * not. onDestroy releases the static AdManager banner and native ad objects.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdConfig;
import unnamed.BaseActivity;

public class HDBOOK_about_activity extends BaseActivity {

    public LinearLayout backButton;

    /**
     * Any exception while loading or styling, such as a missing rlay_native or a color string that
     * Color.parseColor rejects, is caught and logged. An unmatched non-null platform value loads
     * nothing but still tints the container.
     */
    public static void showNativeAd(final Activity activity) {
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
                    View rlay_native = activity.findViewById(R.id.rlay_native);
                    rlay_native.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }

            } else {
                View lay_native = activity.findViewById(R.id.rlay_native);
                lay_native.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the first layout
        // pass already uses the full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.hdbook_about);
        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);

            showNativeAd(this);

            RelativeLayout rel_topque = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView top_qureka = (ImageView) findViewById(R.id.top_qureka);

            int qurekaFlag = AdConfig.getQurekaStatus();

            // Only a status of exactly 1 shows rel_topque and lets AdHelper.loadTopQureka fill
            // top_qureka; any other value hides the block.
            if (qurekaFlag == 1) {
                rel_topque.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, top_qureka);
            } else {
                rel_topque.setVisibility(View.GONE);
            }

        }
        // Bound outside the ads check, so the back control works whether or not ads load.
        this.backButton = findViewById(R.id.layBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, so the back control and the system back button
                // behave the same.
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.destroy();
        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.destroy();
        }
        if(AdManager.adManagerNative != null){
            AdManager.adManagerNative.destroy();
        }
        super.onDestroy();
    }

}
