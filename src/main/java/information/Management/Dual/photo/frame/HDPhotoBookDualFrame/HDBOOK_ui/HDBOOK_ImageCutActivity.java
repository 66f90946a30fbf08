/*
 * Presents a crop editor where the user picks a frame shape or rotates the image, then returns the
 * crop to its caller. onCreate sets the layout, sets up ads when allowed, wires the back arrow,
 * binds the crop view and buttons in setupViews and only then loads the picked bitmap, because
 * cropImageView is null until setupViews runs. Every button routes through onClick into
 * handleClick, which switches on the view id: shape and rotate buttons change the crop view in
 * place, Cancel goes back, and Done waits for an interstitial to finish before cropping and
 * closing. Banner ads are chosen by platform code in showAd and follow the screen's pause, resume
 * and destroy.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.isseiaoki.simplecropview.CropImageView;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.ImageHolder;

/**
 * Crop screen that reads its input from ImageHolder.pickedBitmap and hands the result back
 * through ImageHolder.croppedBitmap rather than through an Intent.
 */
public class HDBOOK_ImageCutActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Held so the anonymous ad callback in handleClick can pass this activity without an
     * outer-class qualifier.
     */
    public Activity activity = this;
    public CropImageView cropImageView;
    public Bitmap bitmap;

    public ImageView btn_back;

    /**
     * Platform code picks the loader: for example "3" loads with the configured ad manager banner
     * id and the given size; codes outside "1" to "4", or a null code, load nothing.
     */
    public static void showAd(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled()==1) {

                AdManager.admobBannerFailCount=0;
                AdManager.adManagerBannerFailCount=0;

                if (AdManager.bannerPlatform!=null){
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

                // Applied whether or not a platform code is set, so the container is colored
                // whenever ads are enabled.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {

            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }



    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.hdbook_activity_image_cut);






        // Banner and top ad are only set up when canShowAds allows it. Otherwise rel_topque
        // keeps its layout visibility.
        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);
            // "50" is passed unchanged to the banner loader as its size.
            showAd(this, "50");

            RelativeLayout rel_topque = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView img_topque = (ImageView) findViewById(R.id.top_qureka);
            // Only a status of exactly 1 shows the top ad; every other value hides its container.
            if (AdConfig.getQurekaStatus() == 1) {
               rel_topque.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, img_topque);
            } else {
                rel_topque.setVisibility(View.GONE);
            }

           
        }

        btn_back = findViewById(R.id.ic_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Must precede the bitmap load below, which dereferences cropImageView.
        setupViews();

        // A failure while setting the bitmap is printed and onCreate continues with the crop view
        // left as it is.
        try {

            bitmap = ImageHolder.pickedBitmap;
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * No result is set on this path, so the caller receives RESULT_CANCELED and
     * ImageHolder.croppedBitmap is not written.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
          
    }

    /**
     * The static AdManager ads are released before the activity is torn down.
     */
    public void onDestroy() {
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

    /**
     * Banners pause before the superclass pause; onResume resumes them before the superclass
     * resume.
     */
    public void onPause() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.pause();
        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.pause();
        }

        super.onPause();
    }



    public void onResume() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.resume();
        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.resume();
        }

        super.onResume();
    }



    /**
     * The action bar's home arrow is treated exactly like the back button.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * All thirteen buttons share this activity as listener; a new button id added here also needs
     * a case in handleClick or its clicks do nothing.
     */
    public final void setupViews() {
        cropImageView = findViewById(R.id.cropImageView);
        (findViewById(R.id.buttonDone)).setOnClickListener(this);
        (findViewById(R.id.buttonCancel)).setOnClickListener(this);
        (findViewById(R.id.buttonFitImage)).setOnClickListener(this);
        (findViewById(R.id.button1_1)).setOnClickListener(this);
        (findViewById(R.id.button3_4)).setOnClickListener(this);
        (findViewById(R.id.button4_3)).setOnClickListener(this);
        (findViewById(R.id.button9_16)).setOnClickListener(this);
        (findViewById(R.id.button16_9)).setOnClickListener(this);
        (findViewById(R.id.buttonFree)).setOnClickListener(this);
        (findViewById(R.id.buttonRotateLeft)).setOnClickListener(this);
        (findViewById(R.id.buttonRotateRight)).setOnClickListener(this);
        (findViewById(R.id.buttonCustom)).setOnClickListener(this);
        (findViewById(R.id.buttonCircle)).setOnClickListener(this);

    }

    public final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.buttonCancel: {
                onBackPressed();
                break;
            }

            case R.id.buttonDone: {
                // The crop is taken only inside the completion callback, so croppedBitmap reflects
                // the frame as it stands when the interstitial finishes.
                AdManager.showInterstitial(activity, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        ImageHolder.croppedBitmap = cropImageView.getCroppedBitmap();
                        // RESULT_OK tells the caller a fresh crop is waiting in ImageHolder.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
            }
            case R.id.buttonFitImage: {
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            }
            case R.id.button1_1: {
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            }
            case R.id.button3_4: {
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            }
            case R.id.button4_3: {
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            }
            case R.id.button9_16: {
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            }
            case R.id.button16_9: {
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            }
            case R.id.buttonCustom: {
                // Sets a 7:5 width-to-height frame, so a frame 700 pixels wide is 500 pixels high.
                cropImageView.setCustomRatio(7, 5);
                break;
            }
            case R.id.buttonFree: {
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            }
            case R.id.buttonCircle: {
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            }
            case R.id.buttonRotateLeft: {
                // ROTATE_M90D turns the image 90 degrees the opposite way to the right-rotate
                // button's ROTATE_90D.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            }
            case R.id.buttonRotateRight: {
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            }
        }
    }

    /**
     * Every registered button ends up here, so handleClick is the single place click behaviour is
     * defined.
     */
    @Override
    public void onClick(View v) {
        handleClick(v);
    }

}
