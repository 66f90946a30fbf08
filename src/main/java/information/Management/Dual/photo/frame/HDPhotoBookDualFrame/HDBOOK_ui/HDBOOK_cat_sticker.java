/*
 * Shows a screen listing sticker categories fetched from the server, with a banner ad and the
 * rel_topque image slot when ads are allowed. onCreate sets up the ads and the back and retry
 * buttons, then calls setupViews, which builds fresh lists and calls fetchCategories. The fetch
 * listener fills categories and subCategories and then calls showResult or showFallbackLayout.
 * Tapping a row opens the sticker screen with request code 123; when the category's premium flag
 * is "on", a rewarded-ad preview dialog comes first. When that request returns, onActivityResult
 * passes RESULT_OK back and closes this screen, while the static AdManager ad objects follow this
 * activity's pause, resume and destroy.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.ApiConfig;
import unnamed.BaseActivity;
import unnamed.CategoryItem;
import unnamed.CategoryLoadListener;
import unnamed.CategoryLoadTask;
import unnamed.CategoryPrefs;
import unnamed.FrameLoader;
import unnamed.StickerCategoryAdapter;

public class HDBOOK_cat_sticker extends BaseActivity {

    /**
     * Kept so the inner tap listener can hand this activity to showPreviewDialog.
     */
    public Activity activity = this;
    public LinearLayout backLayout;
    public AppCompatButton tryButton;

    public RecyclerView categoryList;
    public CircularProgressBar loadingBar;
    public FrameLoader loader;
    /**
     * The rows shown by the list; the tap listener indexes into this same list by adapter
     * position, so its order must match what the adapter displays.
     */
    public ArrayList<CategoryItem> categories;
    /**
     * Second list from the fetch, passed to the adapter together with categories; nothing else in
     * this class reads it.
     */
    public ArrayList<CategoryItem> subCategories;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public ArrayList<CategoryItem> filteredCategories;
    /**
     * Held so setupViews can remove the previous listener before adding a new one; without that,
     * each retry would stack another handler and one tap would open the sticker screen several
     * times. It is still null on the first call.
     */
    public ApiConfig.RecyclerItemClickListener itemClickListener;

    /**
     * Loads a banner of the given size when ads are enabled. AdManager.bannerPlatform values "1"
     * to "4" each pick one loader, and any other value loads nothing. Both banner fail counters
     * are reset to zero before loading. When ads are off, the rlay_ad container is hidden instead.
     * Any exception, such as one from Color.parseColor on a bad color string, is logged and
     * dropped.
     */
    public static void showAd(Activity activity, String bannerSize) {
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
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the category image at url in a dialog. The show button plays a rewarded ad, and only
     * its completion callback stores the category id and opens the sticker screen; the cancel
     * button just dismisses. position is read from categories when the callback runs, so the list
     * must not be refilled while the dialog is open.
     */
    public final void showPreviewDialog(Activity activity, int position, String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the dialog layout's own shape show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.hdbook_dialog_videoshow1);
        ImageView previewImage = dialog.findViewById(R.id.adimshow);
        View showButton = dialog.findViewById(R.id.showim);
        View cancelButton = dialog.findViewById(R.id.cancle_dialog);
        Glide.with(activity)
                .load(url)
                .placeholder(R.drawable.hdbook_pc_loader)
                .into(previewImage);

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showRewarded(activity, new AdManager.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        // Dismissal is skipped when the activity is finishing, but the sticker
                        // screen below is still started.
                        if (activity != null && !activity.isFinishing())
                            dialog.dismiss();
                        // The same id goes into the shared CategoryPrefs.categoryId and into the
                        // "stickercatid" extra; "sticker_name" carries the display name.
                        CategoryPrefs.categoryId = categories.get(position).getId();

                        Intent intent = new Intent(HDBOOK_cat_sticker.this, HDBOOK_sticker.class);
                        intent.putExtra("stickercatid", categories.get(position).getId());
                        intent.putExtra("sticker_name", categories.get(position).getName());
                        // onActivityResult matches request code 123 to pass the result back.
                        startActivityForResult(intent, 123);

                    }
                });
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Showing a dialog on a finishing activity fails with a bad window token, so show() is
        // guarded.
        if (activity != null && !activity.isFinishing())
            dialog.show();
    }

    // Close the category list once the sticker screen returns.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code from request 123 ends up here, a cancel or back press from the sticker
        // screen included.
        if (requestCode == 123) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_bld_cat_sticker);
        // Ad loading and the top image slot are set up only when AdHelper.canShowAds allows;
        // otherwise those views keep their layout defaults.
        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);
            // "100" is passed unchanged as the banner size to whichever loader showAd picks.
            showAd(this, "100");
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
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tryButton = findViewById(R.id.btn_empty_try);
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole setup, including a new FrameLoader and a new fetch.
                setupViews();
            }
        });
        setupViews();
    }

    @Override
    public void onDestroy() {
        // The banner and native ad objects are static fields on AdManager, so each one that exists
        // is destroyed here; the fields are not set back to null.
        if (AdManager.admobBanner != null)
            AdManager.admobBanner.destroy();
        if (AdManager.adManagerBanner != null)
            AdManager.adManagerBanner.destroy();
        if (AdManager.adManagerNative != null)
            AdManager.adManagerNative.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the two banner types are paused here and resumed in onResume; the native ad is only
        // destroyed.
        if (AdManager.admobBanner != null)
            AdManager.admobBanner.pause();
        if (AdManager.adManagerBanner != null)
            AdManager.adManagerBanner.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdManager.admobBanner != null)
            AdManager.admobBanner.resume();
        if (AdManager.adManagerBanner != null)
            AdManager.adManagerBanner.resume();
        super.onResume();
    }

    /**
     * Called from onCreate and from the retry button. Each call makes a new FrameLoader and
     * empty lists, then starts a fresh fetch, and puts a new tap listener in place of the last.
     */
    public final void setupViews() {

        categoryList = findViewById(R.id.allcat);
        loadingBar = findViewById(R.id.pb_cat);
        tryButton = findViewById(R.id.btn_empty_try);

        // New lists are built before the fetch, so each fetch's callbacks write into lists of
        // their own and a retry shows each category once.
        loader = new FrameLoader(this);
        categories = new ArrayList<>();
        subCategories = new ArrayList<>();
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);

        filteredCategories = new ArrayList<>();
        fetchCategories("get_cat_list2");

        categoryList.removeOnItemTouchListener(itemClickListener);
        categoryList.addOnItemTouchListener((itemClickListener = new ApiConfig.RecyclerItemClickListener(HDBOOK_cat_sticker.this, categoryList, new ApiConfig.RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, int position) {
                // There are three cases. A premium value of "on" goes through the rewarded preview
                // dialog. Any other value, for example "off", or a null value opens the sticker
                // screen directly.
                if (categories.get(position).getPremium() != null) {
                    if (categories.get(position).getPremium().equals("on")) {
                        String url = categories.get(position).getImageUrl();
                        showPreviewDialog(activity, position, url);
                    } else {
                        CategoryPrefs.categoryId = categories.get(position).getId();

                        Intent intent = new Intent(HDBOOK_cat_sticker.this, HDBOOK_sticker.class);
                        intent.putExtra("stickercatid", categories.get(position).getId());
                        intent.putExtra("sticker_name", categories.get(position).getName());
                        startActivityForResult(intent, 123);
                    }
                } else {
                    CategoryPrefs.categoryId = categories.get(position).getId();

                    Intent intent = new Intent(HDBOOK_cat_sticker.this, HDBOOK_sticker.class);
                    intent.putExtra("stickercatid", categories.get(position).getId());
                    intent.putExtra("sticker_name", categories.get(position).getName());
                    startActivityForResult(intent, 123);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        })));
    }

    /**
     * Starts a request only when loader.isConnected() is true; with no connection it goes straight
     * to showFallbackLayout so the retry button shows. The request is built from the method name,
     * a 0, empty strings for the other text fields and a trailing null.
     */
    public final void fetchCategories(String method) {
        try {
            if (loader.isConnected()) {
                Log.e("#methodCat", method);
                new CategoryLoadTask(new CategoryLoadListener() {
                    @Override
                    public void onEnd(String success, String code, String message, ArrayList<CategoryItem> loaded, ArrayList<CategoryItem> secondary) {
                        // A result that arrives after the activity has begun finishing is ignored,
                        // so no views of a closing screen are touched.
                        if (!isFinishing()) {
                            // Success "1" with code other than "-1" appends both lists and
                            // shows them. A code of "-1" shows the unauthorized dialog
                            // with the server message. Any other success value shows a server
                            // error toast.
                            if (success.equals("1")) {
                                if (!code.equals("-1")) {
                                    categories.addAll(loaded);
                                    subCategories.addAll(secondary);
                                    loadingBar.setVisibility(View.INVISIBLE);

                                    showResult(true);
                                } else {
                                    // The alert title comes from a string resource, and its body
                                    // is the message sent by the server.
                                    loader.showAlert(getString(R.string.error_unauth_access), message);
                                    showFallbackLayout();
                                }
                            } else {
                                // showResult(false) shows the empty layout, and showFallbackLayout
                                // then also switches the list to horizontal.
                                showResult(false);
                                loader.showMessage(getString(R.string.err_server));

                                showFallbackLayout();
                            }

                            // The spinner ends GONE in every branch, which overrides the INVISIBLE
                            // set in the success branch.
                            loadingBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The list stays hidden while loading and is made visible again by
                        // showResult or showFallbackLayout.
                        categoryList.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                        categories.clear();
                        subCategories.clear();
                    }
                }, loader.buildRequest(method, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            } else {
                showFallbackLayout();
            }
        } catch (Exception e) {
            Log.e("#excc", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * true means categories were loaded: the empty layout is hidden and a new adapter is built
     * over them. false shows the empty layout and keeps the list visible.
     */
    public final void showResult(Boolean loaded) {
        try {
            if (loaded) {
                emptyLayout.setVisibility(View.GONE);
                categoryList.setVisibility(View.VISIBLE);
                // The shuffle changes the order on each successful load. It is done in place on
                // the same list the tap listener reads, so positions still line up.
                Collections.shuffle(categories);
                Log.e("#2totalsize", "" + categories.size());
                StickerCategoryAdapter categoryAdapter = new StickerCategoryAdapter(this, categories, subCategories);
                // The one-column vertical grid replaces any horizontal manager that
                // showFallbackLayout set on an earlier failed attempt.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
                categoryList.setLayoutManager(gridLayoutManager);
                categoryList.setItemAnimator(new DefaultItemAnimator());
                categoryList.setHasFixedSize(true);
                categoryList.setAdapter(categoryAdapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                categoryList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the list to a horizontal layout without setting a new adapter, and shows the empty
     * layout with its retry button.
     */
    public void showFallbackLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        categoryList.setVisibility(View.VISIBLE);
        // Any adapter attached by an earlier successful load stays attached and is now laid out
        // horizontally.
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

}
