package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.util.ArrayList;

/** The in-house ad items and the small ad helpers the screens and AdManager share. */
public class AdHelper {

    /** The in-house ads (platform "4"), filled from the settings file by AdConfig.load. */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    /** Set by the splash once the app-open step is over. */
    public static boolean appOpenDone;

    private static View nativeLoader;
    private static Dialog interstitialLoader;

    /** The network gate: ads are only asked for while the device is online. */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads the top promo image into the view; a tap opens the promo link. */
    public static void loadTopQureka(Context context, ImageView imageView) {
        Glide.with(context).load(AdConfig.getQurekaImageUrl()).placeholder(R.drawable.hdbook_loader_ban).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl(context, AdConfig.getQurekaLink());
            }
        });
    }

    /** Opens the ad's app where it is installed, otherwise its link. */
    public static void openAdLink(Activity activity, String link, String packageName) {
        Intent launch = packageName == null || packageName.isEmpty() ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            openUrl(activity, link);
        }
    }

    /** The first button of the start screen's game row. */
    public static void openPlatformOne(Activity activity) {
        openUrl(activity, AdConfig.getGameLinkOne());
    }

    /** The second button of the start screen's game row. */
    public static void openPlatformTwo(Activity activity) {
        openUrl(activity, AdConfig.getGameLinkTwo());
    }

    /** Shows a loader over the screen's native slot until hideNativeLoader. */
    public static void showNativeLoader(Activity activity) {
        hideNativeLoader();
        nativeLoader = activity.getLayoutInflater().inflate(R.layout.ads_loader_native, null);
        ((ViewGroup) activity.findViewById(R.id.rlay_native)).addView(nativeLoader);
    }

    public static void hideNativeLoader() {
        if (nativeLoader != null && nativeLoader.getParent() != null) {
            ((ViewGroup) nativeLoader.getParent()).removeView(nativeLoader);
        }
        nativeLoader = null;
    }

    /** Shows the full-screen "loading ad" dialog until hideInterstitialLoader. */
    public static void showInterstitialLoader(Activity activity) {
        hideInterstitialLoader();
        interstitialLoader = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        interstitialLoader.setContentView(R.layout.ads_loader_interstitial);
        interstitialLoader.setCancelable(false);
        interstitialLoader.show();
    }

    public static void hideInterstitialLoader() {
        if (interstitialLoader != null && interstitialLoader.isShowing()) {
            try {
                interstitialLoader.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        interstitialLoader = null;
    }

    private static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("#ad_link", "" + e.getMessage());
        }
    }
}
