/*
 * Runs the app's home screen: it loads a shuffled, horizontally scrolling list of categories and
 * binds the shortcut buttons that lead to the other screens. On the first launch of each day,
 * onCreate starts a Play in-app update check. An install-state listener is kept registered between
 * onResume and onStop. When ads are enabled, a native ad is loaded. onCreate then asks for missing
 * permissions and starts an asynchronous CategoryLoadTask, whose callbacks fill allItems and
 * switch between the spinner, the list and the error views. Each shortcut checks the network
 * first, then permissions, then shows an interstitial. Choices are passed to the next screen
 * through static fields on CategoryPrefs and CategoryNames, not through intent extras.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.ApiConfig;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.CategoryLoadListener;
import unnamed.CategoryLoadTask;
import unnamed.CategoryNames;
import unnamed.CategoryPrefs;
import unnamed.FrameLoader;

public class HDBOOK_StartActivity extends BaseActivity {


    /**
     * Categories from the latest fetch. The task's onStart clears it, onEnd fills it, and it is
     * shuffled in place before display. The adapter is built over this same list, so a tap
     * position indexes the shuffled order directly.
     */
    public ArrayList<CategoryItem> allItems;


    /**
     * Created only on the first launch of the day and null on every other launch, so the callers
     * that may run without it test for null first.
     */
    public AppUpdateManager appUpdateManager;

    /**
     * Set by the first back press and never reset in this instance, so any later back press,
     * however much later, exits.
     */
    public boolean backPressedOnce = false;

    public LinearLayout emptyLayout;
    public TextView emptyText;

    /**
     * Created together with appUpdateManager. It is kept in a field so the same instance can be
     * registered in onResume and removed in onStop or once the update is installed.
     */
    public InstallStateUpdatedListener installStateListener;
    public LinearLayoutManager layoutManager;
    /**
     * Supplies the connectivity check, the request builder and the alerts for the category fetch.
     * onCreate assigns it immediately before fetchSubcategories, which uses it at once.
     */
    public FrameLoader errorNotifier;
    public AppCompatButton retryButton;

    public RecyclerView recyclerView;
    public CircularProgressBar progressBar;
    public TextView seeAllText;
    public ImageView settingImage;
    public ImageView creationImage;
    public ImageView allPhotoEditingImage;
    public ImageView festivalImage;
    public ImageView startImage;


    public ImageView creationCardImage;
    public ImageView startCardImage;
    public LinearLayout gameLayout;
    public ImageView player1Image;
    public ImageView player2Image;

    /**
     * Alias for this activity, used by listeners and callbacks that build intents or call
     * AdHelper.
     */
    public Activity activity = this;

    /**
     * Action target of the snackbar. It asks the manager to install the downloaded update and does
     * nothing when no manager was created today.
     */
    private void completeUpdate(View v) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Resets both native failure counters, then picks a native loader according to
     * AdManager.nativePlatform when ads are enabled. It tints the rlay_native container with the
     * configured ad background color, or hides that container when ads are disabled. It is static,
     * so any activity whose layout has rlay_native can pass itself in.
     */
    public static void loadNativeAd(Activity mActivity) {
        try {
            AdManager.admobNativeFailCount = 0;
            AdManager.adManagerNativeFailCount = 0;

            if (AdConfig.getAdsEnabled() == 1) {
                Log.e("#5native_platform", AdManager.nativePlatform);
                // A null platform skips both the load and the tint. A value other than "1" to "4"
                // still tints the container but loads nothing.
                if (AdManager.nativePlatform != null) {
                    if (AdManager.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", AdManager.admobNativeFailCount + "");
                        AdManager.loadFbNative(mActivity);

                    } else if (AdManager.nativePlatform.equals("2")) {
                        AdManager.loadAdmobNative(mActivity, AdConfig.getAdmobNativeId());
                    } else if (AdManager.nativePlatform.equals("3")) {
                        AdManager.loadAdManagerNative(mActivity, AdConfig.getAdManagerNativeId());
                    } else if (AdManager.nativePlatform.equals("4")) {
                        // Value "4" marks a custom native ad as pending before asking AdManager to
                        // show it.
                        AdManager.customNativePending = true;
                        AdManager.showNative(mActivity);
                    }
                    // Any exception from the loaders or from Color.parseColor ends up in the catch
                    // below, which only logs it.
                    mActivity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
            } else {
                mActivity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e("#catch_ad10", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Starts the update flow only when both checks pass; otherwise DOWNLOADED offers the install
     * snackbar, and any other state does nothing.
     */
    private void checkForUpdateType(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(appUpdateInfo);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }


    /**
     * DOWNLOADED offers the install snackbar, INSTALLED stops listening, and any other status is only
     * shown as a long toast.
     */
    private void handleInstallState(InstallState installState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            unregisterInstallListener();
        } else {
            // Every other status, such as pending or downloading, raises a long toast showing the
            // numeric status value.
            Toast.makeText(getApplicationContext(), "InstallStateUpdatedListener: state: " + installState.installStatus(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts an asynchronous CategoryLoadTask for the given API method when errorNotifier reports
     * a connection. Without a connection it only makes the RecyclerView visible and loads nothing.
     * Exceptions thrown while building or starting the task are logged and otherwise ignored.
     */
    public final void fetchSubcategories(String method) {
        try {
            if (errorNotifier.isConnected()) {
                Log.e("#methodCat", method);
                new CategoryLoadTask(
                        new CategoryLoadListener() {

                            @Override
                            public void onEnd(String status, String code, String message, ArrayList<CategoryItem> categories, ArrayList<CategoryItem> subItems) {
                                // Results that arrive after the activity has started finishing are
                                // dropped, so the views of a closing screen are never touched.
                                if (!isFinishing()) {
                                    // Status "1" with code "-1" is an authorisation failure;
                                    // any other status counts as a server error.
                                    if (status.equals("1")) {
                                        if (!code.equals("-1")) {
                                            // Both lists are appended to rather than replaced;
                                            // this relies on onStart having cleared them for this
                                            // request.
                                            allItems.addAll(categories);
                                            secondaryItems.addAll(subItems);
                                            progressBar.setVisibility(View.INVISIBLE);

                                            showPhotoList(true);
                                        } else {
                                            // The unauthorised alert shows the server's message,
                                            // and the lists stay empty.
                                            errorNotifier.showAlert(getString(R.string.error_unauth_access),message);
                                            showRecyclerView();
                                        }
                                    } else {
                                        // The failure path reveals the empty layout before showing
                                        // the server-error message.
                                        showPhotoList(false);
                                        errorNotifier.showMessage(getString(R.string.err_server));
                                        showRecyclerView();
                                    }

                                    // Runs on every branch, so the spinner ends up GONE even after
                                    // the success path set it to INVISIBLE.
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onStart() {
                                recyclerView.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                allItems.clear();
                                secondaryItems.clear();
                            }

                        },
                        errorNotifier.buildRequest(method, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            } else {
                showRecyclerView();
            }
        } catch (Exception ex) {
            Log.e("#excc", ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * The indefinite duration keeps the snackbar up until the user acts on it or it is replaced; "Install"
     * completes the downloaded update.
     */
    public final void showUpdateSnackbar() {
        // Anchored to the root view of the window's content frame.
        Snackbar.make(findViewById(android.R.id.content).getRootView(),
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE)
            .setAction("Install", v -> completeUpdate(v))
            .setActionTextColor(getResources().getColor(R.color.black))
            .show();
    }

    public final void unregisterInstallListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this.installStateListener);
        }
    }



    /**
     * Second list returned by each fetch. It is cleared and refilled together with allItems.
     */
    public ArrayList<CategoryItem> secondaryItems;

    /**
     * Asks, under request code 1, for the same permission set that hasAllPermissions checks. From
     * Android 13 (TIRAMISU) on, that set is media images, camera and notifications; below it,
     * external storage read and write plus camera. The early return keeps the two requests
     * mutually exclusive.
     */
    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA",
                "android.permission.POST_NOTIFICATIONS"}, 1);
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    /**
     * On success, shuffles allItems in place and binds a new CategoryAdapter over that same list.
     * On failure, shows the empty layout while keeping the list visible. Exceptions are printed
     * and otherwise swallowed.
     */
    public final void showPhotoList(Boolean loaded) {
        try {
            if (loaded) {
                recyclerView.setVisibility(View.VISIBLE);
                Collections.shuffle(this.allItems);
                Log.e("#2totalsize", this.allItems.size() + "");
                CategoryAdapter categoryListAdapter = new CategoryAdapter(this, this.allItems, "Release");
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(categoryListAdapter);
                // After binding, the network is checked once more, and the no-internet dialog
                // appears if the connection has dropped.
                ensureNetworkConnected();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Launches the immediate-update screen with request code 123, which onActivityResult matches.
     * If the intent cannot be sent, the error is printed and no update screen appears.
     */
    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HDBOOK_StartActivity.this, 123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes other than OK and cancelled re-query the update; accepting or
        // cancelling the update screen does not start another check.
        if (requestCode == 123 && resultCode != RESULT_CANCELED && resultCode != RESULT_OK) {
            checkForAppUpdate();
        }
    }

    public void onBackPressed() {
        if (!this.backPressedOnce) {
            // The first press only warns; the flag lets the next press reach the default back
            // handling.
            Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
            return;
        }
        super.onBackPressed();
    }

    /**
     * The steps run in order: the daily update check, ads, game shortcuts, permissions, then list
     * setup. errorNotifier must exist before fetchSubcategories is called, and setupHomeButtons
     * binds the remaining shortcuts last.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hdbook_activity_start);
        // Installs a VM policy built with no detections or penalties, replacing whatever VM policy
        // was in force.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // The analytics instance is fetched and not stored.
        FirebaseAnalytics.getInstance(this);


        // Today's date, formatted as dd-MMM-yyyy text, is the daily key compared against the saved
        // one.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = df.format(c.getTime());

        // The default value never matches a formatted date, so the first launch after install
        // always runs the check.
        String savedDate = getSharedPreferences("Update", MODE_PRIVATE).getString("date", "No name defined");
        Log.println(Log.ASSERT, savedDate, currentDate);

        // Check for an app update at most once per day
        if (!savedDate.equals(currentDate)) {

            // The date is saved before the check starts, so a failed or dismissed check is not
            // repeated until the next day.
            SharedPreferences.Editor editor = getSharedPreferences("Update", MODE_PRIVATE).edit();
            editor.putString("date", currentDate);
            editor.apply();

            this.appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
            // Every state update is forwarded to handleInstallState.
            this.installStateListener = state -> {
                handleInstallState(state);
            };
            this.appUpdateManager.registerListener(this.installStateListener);
            checkForAppUpdate();
        }

        // Both the platform loading and the native ad are skipped when AdHelper reports that ads
        // cannot be shown.
        if (AdHelper.canShowAds(HDBOOK_StartActivity.this)) {
            AdManager.loadPlatforms(this);
            loadNativeAd(HDBOOK_StartActivity.this);
        }

        gameLayout = findViewById(R.id.lay_game);
        player1Image = findViewById(R.id.pl1);
        player2Image = findViewById(R.id.pl2);
        // Game mode 1 shows the two platform shortcuts and any other value hides them; their click
        // listeners are set either way.
        if (AdConfig.getGameMode() == 1) {
            gameLayout.setVisibility(View.VISIBLE);
        } else {
            gameLayout.setVisibility(View.GONE);
        }

        // Both shortcuts delegate to AdHelper, passing this activity.
        player1Image.setOnClickListener(v -> {
            AdHelper.openPlatformOne(activity);
        });
        player2Image.setOnClickListener(v -> {
            AdHelper.openPlatformTwo(activity);
        });

        checkStartupPermissions();

        // The lists are created before fetchSubcategories, whose onStart clears them.
        this.allItems = new ArrayList<>();
        this.secondaryItems = new ArrayList<>();

        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        seeAllText = findViewById(R.id.seeall);
        progressBar = findViewById(R.id.pb_cat);
        retryButton = findViewById(R.id.btn_empty_try);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        // Horizontal, non-reversed layout for the category row.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // A tapped category opens its frames, titled with its name.
        this.recyclerView.addOnItemTouchListener(new ApiConfig.RecyclerItemClickListener(this, this.recyclerView, new ApiConfig.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selection reaches HDBOOK_all_frame through static fields, so they must be
                // set before startActivity.
                CategoryPrefs.categoryId = allItems.get(position).getId();
                CategoryNames.name = allItems.get(position).getName();
                startActivity(new Intent(activity, HDBOOK_all_frame.class));
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));


        // When the network and all permissions are present, it shows an interstitial and then
        // opens HDBOOK_frame_activity with mode 3. When permissions are missing, it requests them
        // and opens this app's system details page. If that page cannot be opened, the generic
        // details action is tried instead. Without a network, the no-internet dialog is shown.
        seeAllText.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        if (!hasAllPermissions()) {
                            try {
                                requestStoragePermissions();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", HDBOOK_StartActivity.this.getPackageName(), null));
                                startActivity(intent);
                                if (hasAllPermissions()) {
                                    CategoryPrefs.mode = 3;
                                    Intent intent2 = new Intent(HDBOOK_StartActivity.this, HDBOOK_frame_activity.class);
                                    startActivity(intent2);
                                }
                            } catch (ActivityNotFoundException e) {
                                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                startActivity(intent3);
                                Log.e("#1234", "abc");
                            }
                        } else {
                            // Navigation waits for onComplete, so the next screen opens only after
                            // the interstitial step ends.
                            AdManager.showInterstitial(HDBOOK_StartActivity.this, new AdManager.AdCompletionCallback() {
                                @Override
                                public void onComplete() {

                                    CategoryPrefs.mode = 3;
                                    Intent intent2 = new Intent(HDBOOK_StartActivity.this, HDBOOK_frame_activity.class);
                                    startActivity(intent2);
                                }
                            });

                        }
                    } else {
                        ensureNetworkConnected();
                    }
                }
            });
        // Created just before the fetch that needs it; get_subcat_list__4 is the API method name
        // sent to the request builder.
        this.errorNotifier = new FrameLoader(this);
        fetchSubcategories("get_subcat_list__4");
        setupHomeButtons();
    }

    /**
     * Destroys the banner and native ad views held statically in AdManager before the base class
     * tears down. The null checks cover fields that were never set.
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

    public void onPause() {
        super.onPause();
    }

    /**
     * Reports the outcome of request code 1 by toast, judging only the first two results. An empty
     * result array counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Install-state updates reach this activity again when it returns to the front.
     */
    public void onResume() {
        super.onResume();
        // Null on launches that skipped today's check, in which case nothing is registered.
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(installStateListener);
        }
    }

    /**
     * Pairs with onResume, so the install listener is not registered while the activity is
     * stopped.
     */
    public void onStop() {
        super.onStop();
        unregisterInstallListener();
    }

    /**
     * Settings shows an interstitial and then opens. Every other shortcut follows the same
     * network, then permission, then interstitial gate as seeAllText. They differ only in the
     * static CategoryPrefs and CategoryNames values they set and the screen they open.
     * startCardImage and creationCardImage are looked up by the same ids as startImage and
     * creationImage, so they are the same views.
     */
    public final void setupHomeButtons() {

        startImage = findViewById(R.id.start);
        settingImage = findViewById(R.id.setting);
        creationImage = findViewById(R.id.creation);
        allPhotoEditingImage = findViewById(R.id.all_photo_editing);
        festivalImage = findViewById(R.id.festivasl);
        startCardImage = findViewById(R.id.start);
        creationCardImage = findViewById(R.id.creation);


        settingImage.setOnClickListener(view -> {
            AdManager.showInterstitial(HDBOOK_StartActivity.this, new AdManager.AdCompletionCallback() {
                @Override
                public void onComplete() {

                    Intent intent = new Intent(HDBOOK_StartActivity.this, HDBOOK_setting_activity.class);
                    startActivity(intent);
                }
            });

        });
        // Festival shortcut: opens HDBOOK_frame_activity with mode 2.
        festivalImage.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        if (!hasAllPermissions()) {
                            try {
                                requestStoragePermissions();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", HDBOOK_StartActivity.this.getPackageName(), null));
                                startActivity(intent);
                                if (hasAllPermissions()) {
                                    CategoryPrefs.mode = 2;
                                    Intent intent2 = new Intent(HDBOOK_StartActivity.this, HDBOOK_frame_activity.class);
                                    startActivity(intent2);
                                }
                            } catch (ActivityNotFoundException e) {
                                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                startActivity(intent3);
                                Log.e("#1234", "abc");
                            }
                        } else {
                            AdManager.showInterstitial(HDBOOK_StartActivity.this, new AdManager.AdCompletionCallback() {
                                @Override
                                public void onComplete() {

                                    CategoryPrefs.mode = 2;
                                    Intent intent2 = new Intent(HDBOOK_StartActivity.this, HDBOOK_frame_activity.class);
                                    startActivity(intent2);
                                }
                            });

                        }
                    } else {
                        ensureNetworkConnected();
                    }
                }
            });

        // Start shortcut: opens HDBOOK_all_frame for the configured category id, titled with the
        // app title string and with section 2.
        startCardImage.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        if (!hasAllPermissions()) {
                            try {
                                requestStoragePermissions();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", HDBOOK_StartActivity.this.getPackageName(), null));
                                startActivity(intent);
                                if (hasAllPermissions()) {

                                    CategoryPrefs.section = 2;
                                    CategoryNames.name = getString(R.string.title);
                                    CategoryPrefs.categoryId = AdConfig.getCategoryId();
                                    startActivity(new Intent(activity, HDBOOK_all_frame.class));
                                }
                            } catch (ActivityNotFoundException e) {
                                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                startActivity(intent3);
                                Log.e("#1234", "abc");
                            }
                        } else {

                            AdManager.showInterstitial(HDBOOK_StartActivity.this, new AdManager.AdCompletionCallback() {
                                @Override
                                public void onComplete() {
                                    CategoryPrefs.section = 2;
                                    CategoryNames.name = getString(R.string.title);
                                    CategoryPrefs.categoryId = AdConfig.getCategoryId();
                                    startActivity(new Intent(activity, HDBOOK_all_frame.class));
                                }
                            });

                        }
                    } else {
                        ensureNetworkConnected();
                    }
                }
            });


        // Creation shortcut: opens HDBOOK_CreationActivity without setting any shared field.
        creationCardImage.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        if (!hasAllPermissions()) {
                            try {
                                requestStoragePermissions();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", HDBOOK_StartActivity.this.getPackageName(), null));
                                startActivity(intent);
                                if (hasAllPermissions()) {
                                    startActivity(new Intent(activity, HDBOOK_CreationActivity.class));
                                }
                            } catch (ActivityNotFoundException e) {
                                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                startActivity(intent3);
                                Log.e("#1234", "abc");
                            }
                        } else {
                            AdManager.showInterstitial(HDBOOK_StartActivity.this, new AdManager.AdCompletionCallback() {
                                @Override
                                public void onComplete() {
                                    startActivity(new Intent(activity, HDBOOK_CreationActivity.class));
                                }
                            });

                        }
                    } else {
                        ensureNetworkConnected();
                    }
                }
            });


        // All-editing shortcut: resets both mode and section to 0 before opening
        // HDBOOK_frame_activity.
        allPhotoEditingImage.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        if (!hasAllPermissions()) {
                            try {
                                requestStoragePermissions();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", HDBOOK_StartActivity.this.getPackageName(), null));
                                startActivity(intent);
                                if (hasAllPermissions()) {
                                    CategoryPrefs.mode = 0;
                                    CategoryPrefs.section = 0;
                                    startActivity(new Intent(activity, HDBOOK_frame_activity.class));
                                }
                            } catch (ActivityNotFoundException e) {
                                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                startActivity(intent3);
                                Log.e("#1234", "abc");
                            }
                        } else {
                            AdManager.showInterstitial(HDBOOK_StartActivity.this, new AdManager.AdCompletionCallback() {
                                @Override
                                public void onComplete() {

                                    CategoryPrefs.mode = 0;
                                    CategoryPrefs.section = 0;
                                    startActivity(new Intent(activity, HDBOOK_frame_activity.class));

                                }
                            });

                        }
                    } else {
                        ensureNetworkConnected();
                    }
                }
            });
    }


    /**
     * Above Lollipop (API 21), asks once at startup for any missing permissions; the answer
     * arrives in onRequestPermissionsResult.
     */
    public final void checkStartupPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasAllPermissions()) {
                requestStoragePermissions();
            }
        }
    }

    /**
     * The single button dismisses the dialog and opens the wireless settings screen; no fetch is
     * retried afterwards.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setPositiveButton("close", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
            }
        });
        builder.create().show();
    }

    /**
     * Returns true only when every permission in the SDK-dependent set is granted. These sets
     * mirror the ones in requestStoragePermissions, so the two methods must change together.
     */
    public final boolean hasAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Requires appUpdateManager to be non-null. Only a successful query is handled, so a failed
     * query does nothing here.
     */
    public final void checkForAppUpdate() {
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> checkForUpdateType(appUpdateInfo));
    }



    /**
     * Requires a fully connected active network. When there is none, it shows the no-internet
     * dialog as a side effect and returns false; the callers in this class ignore the return
     * value.
     */
    public boolean ensureNetworkConnected() {
        boolean internet_connected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            internet_connected = true;
        }

        if (internet_connected) {
            Log.d("Network", "Connected");
            return true;
        } else {
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
            return false;
        }
    }

    /**
     * Also accepts a network that is still connecting, so it can pass where ensureNetworkConnected
     * would fail; it shows no UI of its own.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
