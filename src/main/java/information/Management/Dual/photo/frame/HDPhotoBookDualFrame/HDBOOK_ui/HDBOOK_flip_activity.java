/*
 * Shows a bitmap taken from the shared ImageHolder and lets the user mirror it any number of
 * times. On Done it writes the current bitmap back to ImageHolder.croppedBitmap and finishes with
 * RESULT_OK. Each flip replaces the bitmap field with a new mirrored copy, so the field always
 * matches what the ImageView shows. Back finishes without writing, so the holder keeps the bitmap
 * it had on entry. When AdHelper allows it, a banner is loaded in onCreate, and the static
 * AdManager banner objects are paused, resumed and destroyed with this activity.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.ImageHolder;

/**
 * Mirrors the image handed over in ImageHolder.croppedBitmap. The result goes back through the same
 * static holder, not through the intent.
 */
public class HDBOOK_flip_activity extends BaseActivity {

    /**
     * Current image: starts as the holder's bitmap, is replaced on every flip, and is the value
     * Done publishes.
     */
    public Bitmap bitmap;
    public ImageView imageView,flipView,backView,doneView;

    // Loads the banner of the configured ad platform into rlay_ad, or hides it when banners are off.
    public static void showAd(final Activity activity, String bannerSize) {
        try {
            // Only the value 1 enables banners; any other value hides the ad container instead.
            if (AdConfig.getAdsEnabled() == 1) {
                // Both failure counters go back to zero before a new load starts from this screen.
                AdManager.admobBannerFailCount = 0;
                AdManager.adManagerBannerFailCount = 0;


                // With a null platform no loader runs, but the container background is still set
                // below.
                if (AdManager.bannerPlatform != null) {

                    // The platform string selects exactly one loader; a value other than "1" to
                    // "4" loads nothing.
                    if (AdManager.bannerPlatform.equals("1")) {

                        AdManager.showBanner(activity, bannerSize);

                    } else if (AdManager.bannerPlatform.equals("2")) {

                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);

                    } else if (AdManager.bannerPlatform.equals("3")) {

                        AdManager.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);

                    } else if (AdManager.bannerPlatform.equals("4")) {

                        Log.e("#1ban_4_pltactt",String.valueOf(AdManager.bannerPlatform));
                        AdManager.customBannerPending = true;
                        AdManager.showCustomBanner(activity, bannerSize);
                    }

                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }

                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {

            // Any exception, for example from Color.parseColor on a malformed colour string, is
            // only logged, and the screen carries on without a banner.
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_flip);


        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);
            showAd(this, "100");
        }


        imageView = findViewById(R.id.image);

        flipView = findViewById(R.id.flip);


        doneView = findViewById(R.id.done);

        backView = findViewById(R.id.ic_back);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Anyone who reads ImageHolder after this RESULT_OK gets the current image. If the
                // user never flipped, that is the same bitmap that came in.
                ImageHolder.croppedBitmap=bitmap;
                setResult(RESULT_OK);

                finish();
            }
        });


        // Precondition: ImageHolder.croppedBitmap is set before this screen opens. With null, the view
        // stays empty and a flip throws at input.getWidth().
        bitmap= ImageHolder.croppedBitmap;


        imageView.setImageBitmap(bitmap);

        flipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap mirrors the current state, so two taps restore the original
                // orientation, but as a new bitmap.
                bitmap= flipBitmap(bitmap);
                imageView.setImageBitmap(bitmap);
            }
        });
    }



    // Mirrors the bitmap horizontally.
    public Bitmap flipBitmap(Bitmap input) {

        Matrix matrixMirrorY = new Matrix();

        // Negating x mirrors around the left edge, and createBitmap moves the result back into
        // bounds, so for a 100-pixel-wide image column 0 ends up at column 99.
        matrixMirrorY.preScale(-1, 1);

        // The whole source rectangle is used and the scale is ±1, so the output has the same width
        // and height as the input.
        return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrixMirrorY, true);

    }

    @Override
    public void onBackPressed() {



        finish();

        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // The AdManager banner fields are static and shared, so each non-null one is destroyed
        // when this screen goes away.
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.destroy();
        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.destroy();
        }
        if (AdManager.adManagerNative != null) {
            AdManager.adManagerNative.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banners are paused and resumed in step with the activity lifecycle.
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.pause();
        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.resume();
        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.resume();
        }
        super.onResume();
    }
}
