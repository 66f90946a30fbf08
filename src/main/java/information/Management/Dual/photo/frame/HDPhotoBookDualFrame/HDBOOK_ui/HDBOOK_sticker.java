/*
 * Shows a paged three-column grid of sticker images for the category held in CategoryPrefs,
 * downloads the tapped one, and hands it back to the caller as a static BitmapDrawable before
 * finishing with RESULT_OK. Each page comes from loadData, which builds an ApiRequest through
 * FrameLoader and runs a FetchTask whose callback appends results to stickers and loadedStickers,
 * advances page and calls updateAdapter. The EndlessScrollListener starts further loadData calls
 * and sets isScrolling, so from then on updateAdapter notifies the existing adapter instead of
 * replacing it. Banner ads are loaded on create and paused, resumed and destroyed with the
 * activity lifecycle.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import unnamed.AdHelper;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.BaseActivity;
import unnamed.CategoryItem;
import unnamed.CategoryPrefs;
import unnamed.EndlessScrollListener;
import unnamed.FetchTask;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FrameLoader;
import unnamed.LoadCallback;

public class HDBOOK_sticker extends BaseActivity {

    /**
     * Text shown by updateEmptyLayout when it is called with false.
     */
    String emptyMessage;

    ArrayList<CategoryItem> cachedFrames;

    ArrayList<CategoryItem> backupFrames;

    /**
     * Every item fetched so far, in page order. The adapter shows this list, and tap positions
     * index straight into it.
     */
    ArrayList<FrameItem> stickers;

    /**
     * A second copy of each fetched page, passed to the adapter alongside stickers and cleared
     * together with it in onStart.
     */
    ArrayList<FrameItem> loadedStickers;

    GridLayoutManager gridLayoutManager;

    RecyclerView recyclerView;

    EndlessScrollListener scrollListener;

    FrameAdapter adapter;

    /**
     * Checks connectivity, builds API requests and shows messages and alerts for this screen.
     */
    FrameLoader connectionHelper;

    int retryCount;

    /**
     * Category id read from CategoryPrefs once in initViews. Every page request, first or
     * scrolled, uses it.
     */
    String catId;

    /**
     * API method name reused by scroll-triggered loads; it holds the same value as the first
     * load's type.
     */
    String requestType;

    CircularProgressBar progressBar, loadMoreProgressBar;

    LinearLayout emptyLayout, backLayout;

    TextView emptyText;

    AppCompatButton retryButton;

    /**
     * Next page number to request. It starts at 1, rises by one after each non-empty result, and
     * is overwritten by the scroll listener with its own page count.
     */
    public int page = 1;
    /**
     * Set once a page comes back empty. After that, onLoadMore schedules no more requests.
     */
    Boolean noResults = false;
    /**
     * False until the first scroll load. While false, updateAdapter builds a new adapter;
     * afterwards it only notifies the existing one.
     */
    Boolean isScrolling = false;

    /**
     * Lets the anonymous scroll listener write this activity's page field, which the listener's
     * own page parameter shadows.
     */
    HDBOOK_sticker activity = this;

    /**
     * When ads are enabled, loads a banner from the platform chosen by AdManager.bannerPlatform
     * and tints rlay_ad with the configured colour. When ads are off, it hides rlay_ad. A null or
     * unrecognised platform loads no banner but still sets the background. Errors raised while
     * loading are caught and logged, not thrown to the caller.
     */
    public static void showAd(final Activity activity , String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {

                // Both fail counters are reset so each screen starts its banner attempts from
                // zero.
                AdManager.admobBannerFailCount=0;
                AdManager.adManagerBannerFailCount=0;

                if (AdManager.bannerPlatform != null) {
                    if (AdManager.bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(activity ,bannerSize);
                    }
                    else if (AdManager.bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(),bannerSize);
                    }
                    else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(),bannerSize);
                    }
                    else if (AdManager.bannerPlatform.equals("4")) {
                        // "4" flags a pending custom banner before showing it, so
                        // showBanner sees the flag set.
                        Log.e("#1ban_4_pltactt", "" + AdManager.bannerPlatform);
                        AdManager.customBannerPending = true;
                        AdManager.showBanner(activity,bannerSize);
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
     * Carries the chosen sticker to the caller. It is set just before finishing with RESULT_OK and
     * keeps its value until the next pick overwrites it.
     */
    public static BitmapDrawable stickerDrawable;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdbook_activity_bld_sticker);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        // Ad setup and the top Qureka banner happen only when AdHelper.canShowAds allows it.
        // Otherwise the ad views are left as the layout defines them.
        if (AdHelper.canShowAds(this)) {
            AdManager.loadPlatforms(this);

            showAd(this,"100");
            RelativeLayout rlTopQureka = findViewById(R.id.rel_topque);
            ImageView topQurekaImage = findViewById(R.id.top_qureka);

            // The top Qureka area is shown and loaded only for status 1 and hidden for any other
            // value.
            if (AdConfig.getQurekaStatus() == 1) {
                rlTopQureka.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, topQurekaImage);
            } else {
                rlTopQureka.setVisibility(View.GONE);
            }
        }

        // initializing our variables.
        recyclerView = findViewById(R.id.rvFrameList);

        backLayout = findViewById(R.id.layBack);


        // The back button routes through onBackPressed, which also finishes the activity.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initViews looks up views by id, so it must run after setContentView.
        initViews();


    }

    /**
     * The banners and the native ad are static members of AdManager, so this screen destroys them
     * when it goes away.
     */
    @Override
    protected void onDestroy() {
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
     * Banners are paused before super.onPause and resumed before super.onResume, matching the
     * activity lifecycle.
     */
    @Override
    protected void onPause() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.pause();

        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.pause();

        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.resume();

        }
        if (AdManager.adManagerBanner != null) {
            AdManager.adManagerBanner.resume();

        }
        super.onResume();
    }
    /**
     * Sets up views, list state and listeners, and starts the first page load. The grid gets its
     * adapter only when results reach updateAdapter through the FetchTask callback.
     */
    private void initViews() {
        progressBar = findViewById(R.id.pb_cat);
        loadMoreProgressBar = findViewById(R.id.pb_cat1);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);

        connectionHelper = new FrameLoader(this);
        cachedFrames = new ArrayList<>();
        backupFrames = new ArrayList<>();

        stickers = new ArrayList<>();
        loadedStickers = new ArrayList<>();
        requestType = "get_image_quotes_cat_id2";
        // Each fresh screen starts from page 1 with empty lists.
        page = 1;
        catId = CategoryPrefs.categoryId;

        loadData("get_image_quotes_cat_id2", catId + "");

        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(HDBOOK_sticker.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // onLoadMore waits 100 ms through a Handler, then shows the lower progress bar, copies the
        // listener's page number into this.page and calls loadData. For example, a listener page
        // of 3 makes the next request ask for page 3.
        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount) {
                try {
                    if (!noResults) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isScrolling = true;
                                loadMoreProgressBar.setVisibility(View.VISIBLE);
                                activity.page = page;
                                Log.e("#3load_scroll_sbb", page + "-" + totalItemsCount + "-" + catId);
                                loadData(requestType, catId + "");
                            }
                        }, 100);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);


        // Tap positions index straight into stickers, the list the adapter shows.
        recyclerView.addOnItemTouchListener(new ApiConfig.RecyclerItemClickListener(this, recyclerView, new ApiConfig.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String stickerURL = stickers.get(position).getImageUrl();
                Log.e("string_sticker",stickerURL);

                // The download runs off the UI thread; the result is handed back on it.
                new Thread(() -> {
                    Bitmap myBitmap = downloadBitmap(stickerURL);
                    runOnUiThread(() -> {
                        // A failed download shows the server error and keeps the list open.
                        if (myBitmap == null) {
                            connectionHelper.showMessage(getString(R.string.err_server));
                            return;
                        }
                        // The picked sticker goes back through this static field, not the result
                        // Intent. The caller should read stickerDrawable after RESULT_OK.
                        stickerDrawable = new BitmapDrawable(getResources(), myBitmap);

                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK,returnIntent);
                        finish();
                    });
                }).start();
            }

            // Long presses do nothing.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


    }

    /**
     * Requests one page of the given type for catId at the current page number, or shows the
     * no-internet state and a toast when offline. In the callback, status "1" with code -2 shows
     * the API message, and code -1 shows an unauthorised-access alert. Any other code appends the
     * results or, if there are none, marks the end of the list. Any status other than "1" shows
     * the server error. Both progress bars are hidden after every result.
     */
    private void loadData(String type, String catId) {
        System.out.println("metthod====" + type);
        System.out.println("catid:-" + this.catId);
        if (connectionHelper.isConnected()) {
            Log.e("#3load22", type + "-" + catId);
            ApiRequest apiRequest = connectionHelper.buildRequest(type, page, "", "", "",
                    catId, "", "", "", "", "", "", "", "", "", ApiConfig.Keys.getKey(), "", null);
            new FetchTask(new LoadCallback() {
                @Override
                public void onStart() {
                    // The full-screen spinner appears only while the list is still empty. Later
                    // pages rely on loadMoreProgressBar, which onLoadMore turns on.
                    if (stickers.size() == 0) {
                        stickers.clear();
                        loadedStickers.clear();

                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String code, String message, ArrayList<FrameItem> arrayList, int total) {
                    if (status.equals("1")) {
                        if (code.equals("-1") || code.equals("-2")) {

                            if (code.equals("-2")) {
                                connectionHelper.showMessage(message);
                            } else {
                                connectionHelper.showAlert(getString(R.string.error_unauth_access), message);
                            }

                        } else {
                            System.out.println("arraylistsize==" + arrayList);
                            if (arrayList.size() == 0) {
                                // An empty page ends paging for this screen. showEmptyMessage then
                                // keeps the grid if items were already loaded.
                                noResults = true;
                                try {
                                    if (retryCount > 0) {
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showEmptyMessage(true, getString(R.string.err_no_quotes_found));
                            } else {
                                loadedStickers.addAll(arrayList);
                                for (int i = 0; i < arrayList.size(); i++) {
                                    stickers.add(arrayList.get(i));
                                }
                                Log.e("#3subb", "" + stickers.size());
                                // page advances only after a non-empty result. For example, after
                                // page 1 returns 12 items, the next request asks for page 2 unless
                                // the scroll listener overwrites it first.
                                page++;
                                updateAdapter();
                            }
                        }
                    } else {
                        showEmptyMessage(false, getString(R.string.err_server));
                    }
                    progressBar.setVisibility(View.GONE);
                    loadMoreProgressBar.setVisibility(View.GONE);
                }
            }, apiRequest).execute();
        } else {
            showEmptyMessage(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
            loadMoreProgressBar.setVisibility(View.GONE);

            Toast.makeText(HDBOOK_sticker.this, "please conect internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds and attaches a fresh adapter on the initial loads. Once scrolling has started, it
     * only notifies the current adapter, so the grid keeps its scroll position. It then hides the
     * empty layout.
     */
    private void updateAdapter() {
        try {
            Log.e("#3isScroll", isScrolling + "");
            if (!isScrolling) {
                Log.e("#3subb1212", stickers.size() + "");
                adapter = new FrameAdapter(HDBOOK_sticker.this, stickers,loadedStickers);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateEmptyLayout(true);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the empty layout; false fills it with emptyMessage and shows it.
     */
    private void updateEmptyLayout(Boolean isRecycler) {
        if (isRecycler) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText(emptyMessage);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with true for an empty page. If stickers already holds items, it keeps the grid and
     * hides the empty layout, so reaching the end doesn't hide loaded stickers. In every other
     * case it shows errorMessage and hides the grid, even when items are loaded, as for offline or
     * server errors.
     */
    private void showEmptyMessage(Boolean isFromBuildRequest, String errorMessage) {
        if (isFromBuildRequest && stickers.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Blocking fetch of a sticker image, run off the main thread. Returns null when the image
     * can't be fetched or decoded. The connection is closed either way.
     */
    public static Bitmap downloadBitmap(String url) {

        HttpURLConnection urlConnection1 = null;
        HttpsURLConnection urlConnection2 = null;
        InputStream input = null;
        try {
            URL uri = new URL(url);

            if(url.contains("https://")){
                try {
                    urlConnection2 = (HttpsURLConnection) uri.openConnection();
                    urlConnection2.setDoInput(true);
                    urlConnection2.connect();
                    input = urlConnection2.getInputStream();
                } catch (Exception e) {
                    // A failure in the https branch leaves input null. decodeStream then returns
                    // null, so the method still returns null.
                    e.printStackTrace();
                }

            }else {
                // IOExceptions in the plain http branch reach the outer catch, which returns null.
                urlConnection1 = (HttpURLConnection) uri.openConnection();
                urlConnection1.setDoInput(true);
                urlConnection1.connect();
                input = urlConnection1.getInputStream();
            }
            // BitmapFactory returns null when the stream can't be decoded as an image.
            return BitmapFactory.decodeStream(input);
        }catch (IOException e){
            e.printStackTrace();
            return null;
        } finally {
            // Both connection variables start as null, so only the one actually opened gets
            // disconnected.
            if (urlConnection1 != null) urlConnection1.disconnect();
            if (urlConnection2 != null) urlConnection2.disconnect();
        }
    }


}
