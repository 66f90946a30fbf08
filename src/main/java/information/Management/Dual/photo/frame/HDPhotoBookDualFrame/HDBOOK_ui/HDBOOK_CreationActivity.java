/*
 * Finds the device images whose album name equals the app's name, lists their file paths in a
 * one-column RecyclerView through ImageAdapter, and switches between an empty-state label and an
 * ad container depending on whether any were found. onCreate runs bindViews, then
 * setupRecyclerView, then setupBackButton; the later two depend on the view fields the first one
 * fills. Banner ads are loaded through showAd by platform code and are paused, resumed and
 * destroyed with this screen's lifecycle through static AdManager fields. shareImage records what
 * is being shared, has the media scanner index it and opens the preview screen once an
 * interstitial completes.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.ImageAdapter;

public class HDBOOK_CreationActivity extends BaseActivity {
    public Activity activity = this;
    public LinearLayout backButton;
    /**
     * Static, so it is shared by every instance; shareImage sets it, and the media scan callback
     * later replaces it with the URI the scanner reports.
     */
    public static Uri scannedImageUri;
    public Intent shareIntent;
    public RecyclerView imageList;
    public ImageView fullImage;
    public LinearLayout instagramButton, whatsappButton, facebookButton;
    public LinearLayout shareButton;
    public Uri shareUri;
    public String appName;
    public String shareText;
    public int shareIndex;

    public TextView noImageText;
    public ImageAdapter imageAdapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public  HDBOOK_CreationActivity creationActivity;

    /**
     * Of these four columns, loadImagesFromGallery reads only DATA, the file path.
     */
    public String[] projection =new String[]{MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
    /**
     * The placeholder is filled with the app name in loadImagesFromGallery, so only images in an
     * album of that name match.
     */
    public String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";


    /**
     * Empty hooks called at the end of setupRecyclerView and after back navigation; a subclass can
     * override them to react to the loaded list or its size.
     */
    public void onGalleryChanged() {}
    public void onImageCountChanged(int imageCount) {}
    /**
     * Both fail counters are reset to zero before each load; platform codes "1" to "4" each pick a
     * loader, for example "2" loads a banner with the configured banner id and the given size, and
     * any other code loads nothing but still colors the container. Any exception, such as
     * Color.parseColor rejecting a malformed color string, is logged and swallowed so the screen
     * still opens.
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
                // Runs even when bannerPlatform is null, so the container always gets the
                // configured color while ads are enabled.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                // Any enabled flag other than 1 hides the ad container entirely.
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Resolves the stored URI to a file path and asks the media scanner to index that file; the
     * callback fires after this method returns, so scannedImageUri changes asynchronously.
     */
    public void scanSavedFile() {
        if (scannedImageUri != null) {
            File file = new File(getFilePathFromUri(scannedImageUri));
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    scannedImageUri = uri;
                }
            });
        }
    }
    /**
     * Must run before setupRecyclerView and setupBackButton, which use the fields assigned here.
     */
    public final void bindViews() {
        
        imageList = findViewById(R.id.recyclerView);
        noImageText = findViewById(R.id.noImage);
        backButton = findViewById(R.id.layBack);
        fullImage = findViewById(R.id.imgFull);

        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareButton = findViewById(R.id.sharebtn);

        scanSavedFile();
        appName = getString(R.string.app_name).toString();


    }

    public final void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    /**
     * The annotation silences the lint check that getColumnIndex can return -1.
     */
    @SuppressLint("Range")
    public final void loadImagesFromGallery() {
        // Cleared first so a second load does not append duplicate paths.
        imagePaths.clear();
        String[] selectionArgs = new String[]{getResources().getString(R.string.app_name)};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, this.selection, selectionArgs, null);
        if (cursor != null) {
            // The loop is driven by getCount: with 3 rows it reads rows 0, 1 and 2 in order, and
            // with 0 rows it adds nothing.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                imagePaths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                cursor.moveToNext();
            }
            cursor.close();
        }
    }
    /**
     * Takes the "_data" column of the first row the provider returns; when the query yields no
     * cursor it falls back to the URI's own path.
     */
    public final String getFilePathFromUri(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onGalleryChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_pb_activity_creation);
        bindViews();
        setupRecyclerView();
        setupBackButton();
    }

    /**
     * The AdManager ad objects are static and shared, so they are released here before the
     * activity goes away.
     */
    @Override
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

    @Override
    public void onPause() {
        // Banners are paused before the superclass pause and resumed before the superclass resume.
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

    /**
     * Loads the paths before building the adapter, so the adapter starts with the full list.
     */
    public final void setupRecyclerView() {
       loadImagesFromGallery();

        creationActivity = new HDBOOK_CreationActivity();
        imageAdapter = new ImageAdapter(this.activity, imagePaths);
        // A span count of 1 gives a single column, one image per row.
        imageList.setLayoutManager(new GridLayoutManager(this.activity, 1));
        imageList.setAdapter(imageAdapter);

        // With no images the label shows and the ad container is hidden; ads are requested only
        // when images exist and AdHelper.canShowAds allows it.
        if (imagePaths.size() == 0) {
            noImageText.setVisibility(View.VISIBLE);
            findViewById(R.id.rlay_ad).setVisibility(View.GONE);

        } else {
            noImageText.setVisibility(View.GONE);
            findViewById(R.id.rlay_ad).setVisibility(View.VISIBLE);
            if (AdHelper.canShowAds(this)) {
                AdManager.loadPlatforms(this);
                // "100" is passed through to the banner loader as its size.
                showAd(this, "100");
            }
        }

        onGalleryChanged();
        onImageCountChanged(imagePaths.size());
    }
    public void shareImage(Uri imageUri, String appName, int index, String description) {
        shareUri = imageUri;
        shareIndex = index;
        shareText = description;
        scannedImageUri = imageUri;
        scanSavedFile();
        shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        AdManager.showInterstitial(this, new AdManager.AdCompletionCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(HDBOOK_CreationActivity.this, HDBOOK_preview_activity.class);
                startActivity(intent);
            }
        });
    }

}
