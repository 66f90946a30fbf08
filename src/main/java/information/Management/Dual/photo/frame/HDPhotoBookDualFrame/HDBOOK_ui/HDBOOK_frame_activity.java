/*
 * Lists frame categories fetched from a server and opens HDBOOK_all_frame for the tapped one. The
 * choice is passed through the static fields CategoryPrefs.categoryId and CategoryNames.name.
 * onCreate checks connectivity. When online, initViews binds the views, chooses the request method
 * and categoryType from CategoryPrefs.mode, and starts a CategoryLoadTask. When offline, only the
 * empty area with its Try again button is shown, and that button reruns initViews. The task
 * callback either fills primaryItems and shows them shuffled in a one-column grid, or switches to
 * the empty state. The static helpers retry, getPrimaryItems, getSecondaryItems and setLoaded are
 * thin wrappers over instance members that the load callback uses.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdConfig;
import unnamed.ApiConfig;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.CategoryLoadListener;
import unnamed.CategoryLoadTask;
import unnamed.CategoryNames;
import unnamed.CategoryPrefs;
import unnamed.FrameLoader;

public class HDBOOK_frame_activity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * primaryItems backs the adapter. Both lists are emptied when a load starts and refilled only
     * on a successful response.
     */
    public ArrayList<CategoryItem> primaryItems, secondaryItems;
    public FrameLoader loader;
    /**
     * Sent as a request parameter: "2" for mode 2, empty for mode 3, "1" otherwise.
     */
    public String categoryType;
    public ArrayList<CategoryItem> thirdItems;
    public CircularProgressBar progressBar;
    public LinearLayout emptyLayout, backLayout;
    public TextView emptyText;
    public AppCompatButton tryButton;
    /**
     * Kept in a field so the next initViews can remove this listener before adding a new one;
     * otherwise each retry would stack another tap handler.
     */
    public ApiConfig.RecyclerItemClickListener itemClickListener;

    // Loads the banner of the configured ad platform into rlay_ad, or hides it when banners are off.
    public static void showAd(final Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                AdManager.admobBannerFailCount = 0;
                AdManager.adManagerBannerFailCount = 0;


                if (AdManager.bannerPlatform != null) {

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
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rerunning initViews creates a fresh loader and fresh lists, then starts a new fetch.
     */
    public static void retry(HDBOOK_frame_activity activity) {
        activity.initViews();
    }

    public static ArrayList getPrimaryItems(HDBOOK_frame_activity activity) {
        return activity.primaryItems;
    }

    public static ArrayList getSecondaryItems(HDBOOK_frame_activity activity) {
        return activity.secondaryItems;
    }

    /**
     * true shows the list; false shows the empty layout.
     */
    public static void setLoaded(HDBOOK_frame_activity activity, Boolean loaded) {
        activity.showList(loaded);
    }

    /**
     * The dialog's only button dismisses it and then opens the system wireless settings through
     * that intent action.
     */
    public void showNoInternetDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(HDBOOK_frame_activity.this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setPositiveButton("close", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int
                            which) {
                        dialog.dismiss();
                        startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                    }
                });

        builder.create().show();
    }

    /**
     * Must run before fetchCategories, showList or showEmptyState, because those use the fields
     * set here.
     */
    public final void initViews() {
        recyclerView = findViewById(R.id.allcat);
        progressBar = findViewById(R.id.pb_cat);
        tryButton = findViewById(R.id.btn_empty_try);
        loader = new FrameLoader(HDBOOK_frame_activity.this);
        primaryItems = new ArrayList<>();
        secondaryItems = new ArrayList<>();
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        thirdItems = new ArrayList<>();


        // Two values share a method name: modes 2 and 1 both call "get_subcat_list4" and differ
        // only in categoryType. Mode 3 uses a different method name with an empty type.
        if (CategoryPrefs.mode == 2) {
            categoryType = "2";
            fetchCategories("get_subcat_list4");
        } else if (CategoryPrefs.mode == 3) {
            categoryType = "";
            fetchCategories("get_subcat_list__4");
        } else {
            categoryType = "1";
            fetchCategories("get_subcat_list4");
        }


        // Opens the frames of the tapped category. A retry puts this listener in place of the last.
        recyclerView.removeOnItemTouchListener(itemClickListener);
        recyclerView.addOnItemTouchListener(itemClickListener = new ApiConfig.RecyclerItemClickListener(this, recyclerView, new ApiConfig.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {

                // position indexes primaryItems, the same list object the adapter was built from
                // after shuffling, so the tapped row maps to the item it displays.
                CategoryPrefs.categoryId = primaryItems.get(position).getId();
                CategoryNames.name = primaryItems.get(position).getName();


                Intent intent = new Intent(HDBOOK_frame_activity.this, HDBOOK_all_frame.class);
                startActivity(intent);

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


    }




    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupWindow();
        setContentView(R.layout.hdbook_activity_frame);


        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);
            showAd(this, "100");
            RelativeLayout relTopque = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView topQureka = (ImageView) findViewById(R.id.top_qureka);
            // A status of 1 shows the top image, and any other value hides it. When ads are not
            // allowed at all, this block is skipped and the layout's default visibility applies.
            if (AdConfig.getQurekaStatus() == 1) {
                relTopque.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, topQureka);
            } else {
                relTopque.setVisibility(View.GONE);
            }
        }


        // The return value is ignored. The decision below uses isNetworkAvailable, which also
        // accepts a connecting network, so while connecting the dialog can appear and initViews
        // still runs.
        checkNetwork();


        backLayout = findViewById(R.id.layBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tryButton = findViewById(R.id.btn_empty_try);
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry(HDBOOK_frame_activity.this);
            }
        });


        // The loader, the lists and the RecyclerView fields are set only by initViews. When
        // offline they stay null until Try again runs initViews; the dialog came from checkNetwork
        // above, so only the Try again area is shown here.
        if (isNetworkAvailable()) {
            initViews();
        } else {
            // The view is looked up directly because emptyLayout is still null before initViews.
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onDestroy() {
        // Each non-null static banner or native ad object is released together with this screen.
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

    // Shows the no-internet dialog when offline.
    public boolean checkNetwork() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        if (netInfo != null && netInfo.isConnected()) {
            Log.d("Network", "Connected");
            return true;
        }
        showNoInternetDialog();
        Log.d("Network", "Not Connected");
        return false;
    }


    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Unlike checkNetwork, this also returns true while a connection is still being set up,
        // and it shows no dialog.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void fetchCategories(String method) {
        try {
            // If the loader reports no connection, the empty state with Try again is shown and no
            // request is sent.
            if (this.loader.isConnected()) {

                Log.e("#methodCat", method);

                new CategoryLoadTask(new CategoryLoadListener() {


                    @Override
                    public void onStart() {
                        // Hides the list, shows the spinner and empties both lists, so a retry
                        // does not append to items from an earlier load.
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        getPrimaryItems(HDBOOK_frame_activity.this).clear();
                        getSecondaryItems(HDBOOK_frame_activity.this).clear();
                    }


                    @Override
                    public void onEnd(String success, String code, String message, ArrayList<CategoryItem> listHome, ArrayList<CategoryItem> listTrending) {

                        // Once the user has left the screen, the result is dropped rather than
                        // applied to views that are going away.
                        if (!isFinishing()) {
                            // Only success "1" fills the lists. Within it, code "-1" takes
                            // the unauthorized-access branch instead.
                            if (success.equals("1")) {
                                if (!code.equals("-1")) {
                                    getPrimaryItems(HDBOOK_frame_activity.this).addAll(listHome);
                                    getSecondaryItems(HDBOOK_frame_activity.this).addAll(listTrending);
                                    progressBar.setVisibility(View.INVISIBLE);
                                    setLoaded(HDBOOK_frame_activity.this, true);
                                } else {
                                    // The alert shows the server's own message under the
                                    // unauthorized-access title.
                                    loader.showAlert(getString(R.string.error_unauth_access), message);
                                    showEmptyState();
                                }
                            } else {
                                // setLoaded(false) shows the empty layout, and showEmptyState then
                                // also swaps in a horizontal layout manager.
                                setLoaded(HDBOOK_frame_activity.this, false);
                                loader.showMessage(getString(R.string.err_server));
                                showEmptyState();
                            }
                            // This runs after every branch, so the INVISIBLE set on success ends
                            // as GONE.
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, this.loader.buildRequest(method, 0, "", "", "", "", "", this.categoryType, "", "", "", "", "", "", "", "", "", "", "", null)).execute(new String[0]);

            } else {
                showEmptyState();
            }
        } catch (Exception e) {
            Log.e("#excc", e.getMessage());
            e.printStackTrace();
        }
    }

    public final void showList(Boolean isLoaded) {
        try {
            if (isLoaded) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The order changes on each successful load. Taps still map correctly because the
                // adapter shares this list.
                Collections.shuffle(this.primaryItems);
                Log.e("#2totalsize", "" + this.primaryItems.size());

                CategoryAdapter adapter = new CategoryAdapter(HDBOOK_frame_activity.this, this.primaryItems, "Daily");
                // A grid with one column lays rows out like a vertical list.
                int columnCount = 1;
                GridLayoutManager layoutManager = new GridLayoutManager(HDBOOK_frame_activity.this, columnCount, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            } else {
                // Both the empty layout and the list are made visible, so the Try again area shows
                // alongside whatever the list holds.
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Makes the list visible with a horizontal layout manager and shows emptyLayout with its Try
     * again button.
     */
    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        final LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(HDBOOK_frame_activity.this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter is left in place; only the layout manager changes.
        recyclerView.setLayoutManager(horizontalLayoutManager);


    }

}
