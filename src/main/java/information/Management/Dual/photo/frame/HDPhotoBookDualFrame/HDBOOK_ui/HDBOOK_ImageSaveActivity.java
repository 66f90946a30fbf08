/*
 * Shows the image found at ImageHolder.savedImagePath and offers generic and app-specific sharing,
 * a home button, a back button and a creation button around it. onCreate runs in a set order: it
 * creates the review manager and asks for an in-app review, loads ads when AdHelper.canShowAds
 * allows, binds the views, loads the image and attaches the back listener. Each share button first
 * rebuilds shareText with buildShareText, then the matching share method puts shareText and
 * imageUri into an ACTION_SEND intent. imageUri starts as the parsed saved path and is replaced by
 * the Uri the media scanner reports once its scan completes.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.ImageHolder;
import unnamed.BaseActivity;

public class HDBOOK_ImageSaveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this same instance, set in the constructor; buildShareText reads the package name
     * through it.
     */
    public Activity activity;
    public ImageView blurImage, creationButton, shareImage;
    public LinearLayout facebookButton, imgBackButton, imgHomeButton, instagramButton, shareButton, whatsappButton;
    /**
     * Starts empty and is rebuilt by buildShareText before every share started from onButtonClick,
     * so each shared message carries the credit line and store link.
     */
    public String shareText;
    public String subject;
    /**
     * First set from the parsed saved path in loadShareImage, then overwritten by the scanner
     * callback in scanImageFile; a share made before that callback fires sends the parsed path
     * Uri.
     */
    public Uri imageUri;
    public ReviewManager reviewManager;

    public HDBOOK_ImageSaveActivity() {
        this.activity = this;
        this.shareText = "";
    }

    // Falls back to the rating dialog when the request does not succeed.
    private void handleReviewResult(Task<ReviewInfo> result) {
        if (result.isSuccessful()) {
            ReviewInfo info = result.getResult();
            // Once the review info arrives, the review flow is launched and its outcome is
            // ignored.
            reviewManager.launchReviewFlow(this, info).addOnCompleteListener(HDBOOK_ImageSaveActivity::ignoreResult);
        } else {
            showRateDialog();
        }
    }

    /**
     * No-op listener, so the result of the review flow is never acted on.
     */
    public static void ignoreResult(Task<Void> task) {
    }

    /**
     * The positive button opens the store listing, while the negative and neutral buttons only
     * dismiss. Cancelling with back or an outside touch calls onRateCancel, which does nothing.
     */
    public final void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (d, w) -> onRatePositive(d, w))
                .setNegativeButton(R.string.rate_btn_neg, (d, w) -> d.dismiss())
                .setNeutralButton(R.string.rate_btn_nut, (d, w) -> d.dismiss())
                .setOnCancelListener(HDBOOK_ImageSaveActivity::onRateCancel)
                .show();
    }

    private void onRatePositive(DialogInterface dialog, int which) {
        openStoreListing();
    }

    public static void onRateCancel(DialogInterface dialog) {
    }

    /**
     * Both native fail counters are reset to 0 before any loader runs. With ads enabled, the
     * AdManager.nativePlatform string picks the loader; for any other non-null value nothing
     * loads, yet rlay_native is still tinted with AdConfig.getAdBackgroundColor(). With ads
     * disabled, rlay_native is hidden. Every exception, including a missing view or a color string
     * that Color.parseColor rejects, is caught and logged, so the screen still opens.
     */
    public static void loadNativeAd(final Activity activity) {
        try {

            AdManager.admobNativeFailCount = 0;
            AdManager.adManagerNativeFailCount = 0;
            if (AdConfig.getAdsEnabled() == 1) {

                Log.e("#5native_platform", AdManager.nativePlatform);
                // A null platform loads nothing and leaves rlay_native as the layout defines it.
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


    /**
     * Checks presence by package name. GET_ACTIVITIES only widens what is fetched,
     * so any installed package returns true.
     */
    public boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the market: scheme first; if no activity can handle it, ActivityNotFoundException
     * switches to the web listing for the same package name.
     */
    public void openStoreListing() {
        String packageName = getPackageName();
        Intent like = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(like);
        } catch (ActivityNotFoundException e) {
            like = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(like);
        }
    }

    public void requestReview() {
        // A review is requested on every onCreate. The result goes to handleReviewResult.
        reviewManager.requestReviewFlow().addOnCompleteListener(this::handleReviewResult);
    }

    /**
     * The intent is only built when the package is found; otherwise a toast is shown and nothing
     * is started.
     */
    public final void shareToFacebook() {
        if (isPackageInstalled("com.facebook.katana", this)) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            startActivity(shareIntent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install Facebook", Toast.LENGTH_LONG).show();
    }

    /**
     * Before finishing, hides the static addWatermarkLayout view held by
     * HDBOOK_ImageMakerActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HDBOOK_ImageMakerActivity.addWatermarkLayout.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the views registered with this listener in initViews arrive here; the creation and
        // back buttons have their own listeners.
        onButtonClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hdbook_activity_share);
        // Must be created before requestReview, which dereferences reviewManager.
        reviewManager = ReviewManagerFactory.create(this);
        requestReview();
        // The ad platforms are loaded before loadNativeAd, which then chooses a loader from
        // AdManager.nativePlatform; both are skipped when AdHelper.canShowAds is false.
        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(HDBOOK_ImageSaveActivity.this);
            loadNativeAd(this);
        }
        // initViews has to run first, because loadShareImage draws into shareImage and
        // setBackClickListener uses imgBackButton, and both are only assigned there.
        initViews();
        loadShareImage();
        setBackClickListener();
    }

    @Override
    public void onDestroy() {
        // The banner and native ad objects are static fields on AdManager, so each one is
        // null-checked and destroyed here before the activity is torn down.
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
     * Resolves a file path from imageUri with getRealPathFromUri and hands it to the media
     * scanner. The scan runs asynchronously and its callback replaces imageUri with the Uri the
     * scanner returns. Nothing happens when imageUri is null.
     */
    public void scanImageFile() {
        if (imageUri != null) {
            MediaScannerConnection.scanFile(this, new String[]{new File(getRealPathFromUri(imageUri)).toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            imageUri = uri;
                        }
                    });
        }
    }

    /**
     * When subject is set, it is sent both as sms_body and as the standard subject extra. A
     * chooser is shown so the user picks the receiving app.
     */
    public final void shareGeneric() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        if (subject != null) {
            shareIntent.putExtra("sms_body", subject);
            shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
        }
        shareIntent.setType("image/text");
        // The read permission flag lets the receiver read imageUri. It is
        // added only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share image by..."));
    }

    /**
     * setPackage limits the SEND intent to that single package; it carries shareText and the image
     * stream.
     */
    public final void shareToInstagram() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        startActivity(shareIntent);
    }

    /**
     * If the target app is absent, startActivity throws; the catch turns that into a long toast
     * instead of a crash.
     */
    public final void shareToWhatsApp() {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            getString(R.string.app_name);
            getPackageName();
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            shareIntent.setPackage("com.whatsapp");
            startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up every control in the share layout. Share and home buttons route through onClick.
     * The creation button shows an interstitial first and opens HDBOOK_CreationActivity only from
     * the ad's completion callback, then finishes this screen.
     */
    public final void initViews() {
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImage = findViewById(R.id.shareImg);
        blurImage = findViewById(R.id.blurImg);
        creationButton = findViewById(R.id.creation);
        imgBackButton = findViewById(R.id.imgBack);
        imgHomeButton = findViewById(R.id.imgHome);

        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        imgHomeButton.setOnClickListener(this);
        creationButton.setOnClickListener((View view) -> {
            AdManager.showInterstitial(HDBOOK_ImageSaveActivity.this, new AdManager.AdCompletionCallback() {
                @Override
                public void onComplete() {
                    Intent creationIntent = new Intent(HDBOOK_ImageSaveActivity.this, HDBOOK_CreationActivity.class);
                    startActivity(creationIntent);
                    finish();
                }
            });
        });
    }

    /**
     * Every share case rebuilds shareText before sharing. The home case waits for the
     * interstitial's completion callback before starting HDBOOK_StartActivity and finishing.
     */
    public final void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.sharebtn:
                buildShareText();
                shareGeneric();
                return;
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                return;
            case R.id.imgHome:
                AdManager.showInterstitial(HDBOOK_ImageSaveActivity.this, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        Intent startIntent = new Intent(getApplicationContext(), HDBOOK_StartActivity.class);
                        // An existing start screen in the
                        // task comes forward and the activities above it are cleared.
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startIntent);
                        finish();
                    }
                });
                return;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                return;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsApp();
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }

    /**
     * The back control only finishes this screen; unlike onBackPressed, it does not hide
     * addWatermarkLayout.
     */
    public final void setBackClickListener() {
        imgBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds two lines: for example, for an app_name of "Frames" it yields "Created by :- Frames",
     * a newline, then the http Play Store details URL ending in this app's package name.
     */
    public void buildShareText() {
        String appUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        this.shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + appUrl;
    }

    /**
     * Queries the content resolver for the Uri and reads the "_data" column of the first row,
     * closing the cursor afterwards. When the query returns null, it falls back to the Uri's own
     * path component.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    /**
     * imageUri is set before scanImageFile runs, because the scan reads it. subject becomes the
     * app name, and Glide loads the saved path string into shareImage, showing the loader drawable
     * until the image arrives.
     */
    public final void loadShareImage() {
        imageUri = Uri.parse(ImageHolder.savedImagePath);
        scanImageFile();
        subject = getString(R.string.app_name).toString();

        Glide.with(this)
                .load(ImageHolder.savedImagePath)
                .placeholder(R.drawable.hdbook_loader_landscap)
                .into(shareImage);
    }
}
