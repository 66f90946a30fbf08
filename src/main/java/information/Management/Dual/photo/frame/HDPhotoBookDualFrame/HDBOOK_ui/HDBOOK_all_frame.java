/*
 * Shows a single-column, endlessly scrolling list of photo frames for the category stored in
 * CategoryPrefs, fetched from the API page by page, and opens HDBOOK_ImageMakerActivity when a
 * frame is tapped. onCreate sets up the banner and back button, then calls setupViews only if a
 * network is available; otherwise checkNetworkConnected shows a dialog that leads to the wireless
 * settings. setupViews creates the lists and the FrameLoader, requests page 1 and attaches a
 * scroll listener that asks for later pages through loadFrames. Each FetchTask result appends to
 * frameItems and pendingFrameItems, advances currentPage and refreshes the list through
 * updateAdapter. Banner views held in AdManager's static fields follow the activity's pause,
 * resume and destroy.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.BaseActivity;
import unnamed.CategoryItem;
import unnamed.CategoryNames;
import unnamed.CategoryPrefs;
import unnamed.EndlessScrollListener;
import unnamed.FetchTask;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FrameLoader;
import unnamed.LoadCallback;

public class HDBOOK_all_frame extends BaseActivity {

    public RecyclerView frameList;
    public ArrayList<CategoryItem> categoryList;
    public ArrayList<CategoryItem> pendingCategoryList;
    public ArrayList<FrameItem> frameItems;
    public ArrayList<FrameItem> pendingFrameItems;
    public CircularProgressBar progressBar;
    public CircularProgressBar pagingProgressBar;
    public FrameLoader frameLoader;
    public FrameAdapter frameAdapter;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public AppCompatButton retryButton;
    public String apiAction;
    public LinearLayout backLayout;
    /**
     * currentPage is the next page to request: it starts at 1 and is set to 1 again in setupViews.
     * It only advances after a non-empty page arrives, so a failed or empty response leaves the
     * same page number for the next request.
     */
    public int currentPage = 1, maxPages;
    public String categoryId;
    /**
     * Set true once the server returns an empty page, after which onLoadMore stops posting
     * requests; nothing in this class sets it back to false.
     */
    public Boolean noMoreItems = false;
    /**
     * While false, updateAdapter builds a fresh adapter. The first scroll-triggered load sets it
     * true and this class never clears it, so every later result only notifies the existing
     * adapter.
     */
    public Boolean isScrolling = false;
    public GridLayoutManager gridLayoutManager;
    public EndlessScrollListener scrollListener;
    public String emptyMessage;
    public HDBOOK_all_frame self = this;
    /**
     * When getAdsEnabled() is 1, resets both banner failure counters and chooses a loader from
     * AdManager.bannerPlatform: "1", "2", "3" and "4" each call a different AdManager method, and
     * "4" also sets customBannerPending first. A null or unknown code loads nothing, but the
     * rlay_ad container still gets the configured background colour. When ads are off, the
     * container is hidden. Exceptions, such as Color.parseColor rejecting a malformed colour
     * string, are logged and swallowed.
     */
    public static void showBannerAd(Activity act, String bannerSize){

        try {
            if (AdConfig.getAdsEnabled() == 1) {



                AdManager.admobBannerFailCount = 0;
                AdManager.adManagerBannerFailCount = 0;

                if (AdManager.bannerPlatform != null) {
                    if (AdManager.bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(act, bannerSize);
                    } else if (AdManager.bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(act, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdManagerBanner(act, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.customBannerPending = true;
                        AdManager.showBanner(act, bannerSize);
                    }
                    act.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
                act.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                act.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }

        }catch (Exception e){
            Log.e("#1bancatch_ban",e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Before paging starts, creates a FrameAdapter over the two item lists and attaches it. After
     * that, loadFrames has already appended to those same lists, so notifyDataSetChanged is enough
     * and the current scroll position is kept. In both cases the empty layout is then hidden.
     */
    public final void updateAdapter() {

        try {
            Log.e("#3isScroll", "" + isScrolling);
            if (!isScrolling) {
                Log.e("#3subb1212", "" + frameItems.size());

                frameAdapter = new FrameAdapter(HDBOOK_all_frame.this,frameItems,pendingFrameItems);
                frameList.setAdapter(frameAdapter);
                frameList.setVisibility(View.VISIBLE);
            } else {
                if (frameAdapter != null) {
                    frameAdapter.notifyDataSetChanged();
                }

            }


            updateEmptyView(true);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

@Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * true only hides the empty layout; false shows it with the text in emptyMessage.
     */
    public final void updateEmptyView(Boolean hasData) {
        if (hasData) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText(emptyMessage);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public TextView categoryNameView;

    /**
     * The list is shown only when showList is true and frameItems has entries. Otherwise the
     * message replaces it. For example, an empty first page shows the "no quotes" text, while an
     * empty later page keeps the loaded list visible.
     */
    public final void showListOrMessage(Boolean showList, String message) {

        if (showList && frameItems.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            frameList.setVisibility(View.VISIBLE);

        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            frameList.setVisibility(View.GONE);
        }
    }
    /**
     * The single button both dismisses the dialog and opens the system wireless settings screen.
     */
    public void showNoInternetDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.create().show();



    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hdbook_activity_bld_all_frame);
        // Ads and the top promotional row are set up only when AdHelper allows ads. The row is
        // visible only when getQurekaStatus() is 1.
        if (AdHelper.canShowAds(this)) {

            AdManager.loadPlatforms(this);
            showBannerAd(this, "100");
            RelativeLayout rl_top = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView topQurekaImage = findViewById(R.id.top_qureka);

            if (AdConfig.getQurekaStatus() == 1) {

                rl_top.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, topQurekaImage);
            } else {
                rl_top.setVisibility(View.GONE);
            }

        }
        // These views are bound before the network check because setupViews reads
        // categoryNameView.
        frameList = findViewById(R.id.rvFrameList);
        backLayout = findViewById(R.id.layBack);
        categoryNameView = findViewById(R.id.cat_name);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // isNetworkAvailable also accepts a connecting network, but checkNetworkConnected requires
        // a connected one. When offline, both fail and the dialog appears, and no list is loaded.
        if (isNetworkAvailable())

        {
            setupViews();

        } else {

            checkNetworkConnected();

        }
    }

    /**
     * Banner and native views live in static AdManager fields, so they are destroyed here together
     * with this screen.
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

    /**
     * Banners are paused before the superclass call, and resumed in onResume in the same order.
     */
    @Override
    public void onPause() {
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
     * The lists, the loader and the progress bars must exist before loadFrames runs, because its
     * callback reads all of them. CategoryPrefs.lastCategoryId is recorded only after the first
     * request is issued.
     */
    public final void setupViews(){
        progressBar = findViewById(R.id.pb_cat);
        pagingProgressBar = findViewById(R.id.pb_cat1);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        frameLoader = new FrameLoader(this);
        categoryList = new ArrayList<>();
        pendingCategoryList = new ArrayList<>();
        frameItems = new ArrayList<>();
        pendingFrameItems = new ArrayList<>();

        categoryNameView.setText(CategoryNames.name);
        apiAction = "get_image_quotes_cat_id4";
        currentPage = 1;
        categoryId = CategoryPrefs.categoryId;
        Log.e("#PC_catid",categoryId);
        loadFrames(apiAction, ""+categoryId);
        CategoryPrefs.lastCategoryId = categoryId;

        frameList.setHasFixedSize(true);

        // A span count of 1 gives one frame per row.
        gridLayoutManager = new GridLayoutManager(this, 1);

        frameList.setLayoutManager(gridLayoutManager);
        // Fires only while noMoreItems is false. The request is posted after 100 ms. It sets
        // isScrolling so updateAdapter notifies instead of replacing the adapter, and it shows the
        // paging spinner. loadFrames uses currentPage, not the page argument.
        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {

                try {
                    if (!noMoreItems) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isScrolling = true;
                                getPagingProgressBar().setVisibility(View.VISIBLE);
                                Log.e("#3load_scroll_sbb",page+"-"+totalItemsCount+"-"+categoryId);
                                loadFrames(apiAction, ""+categoryId);


                            }
                        }, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        frameList.addOnScrollListener(scrollListener);

        // A tapped frame opens the editor, which loads selectedImageUrl.
        frameList.addOnItemTouchListener(new ApiConfig.RecyclerItemClickListener(this, frameList, new ApiConfig.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes frameItems. The chosen image URL and frame id go into shared
                // static fields before the editor starts.
                CategoryPrefs.selectedImageUrl = frameItems.get(position).getImageUrl();
                ApiConfig.selectedFrameId = frameItems.get(position).getId();
                startActivity(new Intent(HDBOOK_all_frame.this, HDBOOK_ImageMakerActivity.class));
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * Returns whether the active network is connected, and shows the settings dialog when it is
     * not. onCreate ignores the return value.
     */
    public boolean checkNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
            Log.d("Network", "Connected");
            return true;
        } else {
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
            return false;
        }
    }

    private CircularProgressBar getPagingProgressBar() {
        return pagingProgressBar;
    }

    private CircularProgressBar getProgressBar() {
        return progressBar;

    }

    public boolean isNetworkAvailable() {
        android.net.ConnectivityManager connectivityManager
                = (android.net.ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Only when FrameLoader reports a connection, builds a request from the action, currentPage,
     * the category id and ApiConfig's key, leaving the other parameters blank or null, and runs it
     * with a callback.
     */
    public final void loadFrames(final String api_action, String cat_id) {

        System.out.println("metthod====" + api_action);
        System.out.println("catid:-" + categoryId);


        if (frameLoader.isConnected()) {
            Log.e("#3load22",api_action+"-"+cat_id);

            ApiRequest request = frameLoader.buildRequest(api_action,  currentPage,  "", "",
                    "", cat_id, "", "", "", "",
                    "", "", "", "", "", ApiConfig.Keys.getKey(), "", null);

            FetchTask task = new FetchTask(new LoadCallback() {
                @Override
                public void onStart() {
                    // The main spinner appears only for the first load, when no frames are held
                    // yet. Later page loads rely on the paging spinner instead.
                    if (frameItems.size() == 0) {
                        frameItems.clear();
                        pendingFrameItems.clear();
                        getProgressBar().setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onResult(String status, String errorCode, String errorMessage, ArrayList<FrameItem> item, int total) {
                    // status "1" means the server answered. errorCode "-2" shows a message, "-1"
                    // shows an unauthorised-access alert, and any other code is treated as data.
                    if (status.equals("1")) {

                        if (!errorCode.equals("-1") && !errorCode.equals("-2")) {

                            System.out.println("arraylistsize==" + String.valueOf(item));

                            // An empty page ends paging. With showList true, frames already loaded
                            // stay visible; with none loaded, the no-quotes message is shown.
                            if (item.size() == 0) {
                                noMoreItems = true;
                                try {
                                    int pages = maxPages;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showListOrMessage(true, getString(R.string.err_no_quotes_found));
                            } else {
                                // New frames go into both lists before the page count moves on.
                                // For example, page 1 returning 10 frames leaves 10 items and
                                // currentPage 2 for the next scroll.
                                pendingFrameItems.addAll(item);
                                for (int i = 0; i < item.size(); i++) {
                                    frameItems.add(item.get(i));
                                }
                                Log.e("#3subb", "" + frameItems.size());
                                currentPage++;
                                updateAdapter();
                            }
                        } else if (errorCode.equals("-2")) {
                            frameLoader.showMessage(errorMessage);
                        } else {
                            frameLoader.showAlert(getString(R.string.error_unauth_access), errorMessage);
                        }
                    } else {
                        // A failed status hides the list and shows the server error, even when
                        // earlier pages are loaded.
                        showListOrMessage(false, getString(R.string.err_server));
                    }
                    // Both spinners are hidden after every result, whatever the status.
                    getProgressBar().setVisibility(View.GONE);
                    getPagingProgressBar().setVisibility(View.GONE);
                }
            }, request);
            task.execute();
        } else {
            // Offline: shows the connection message in place of the list, hides both spinners and
            // shows a short toast.
            showListOrMessage(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
            pagingProgressBar.setVisibility(View.GONE);
            Toast.makeText(HDBOOK_all_frame.this, "please conect internet", Toast.LENGTH_SHORT).show();
        }

    }
}
