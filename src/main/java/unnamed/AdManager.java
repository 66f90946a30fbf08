/*
 * Loads and shows banner, native, interstitial and rewarded ads for an Android activity. It tries
 * ad sources in an order read from AdConfig and falls back to in-house promotions taken from
 * AdHelper.adItems. All state lives in static fields shared by every caller: the loaded ad
 * objects, their loaded flags, per-source failure counters and four platform lists. loadPlatforms
 * fills the lists and picks the head of each, a load* method dispatches on that code, and a failed
 * source drops the head through a next*Platform method and loads the following one. Loaded banners
 * and native ads put themselves on screen through showBanner and showNative, while interstitial
 * and rewarded ads wait for a show call that reports back through an AdCompletionCallback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.MyAppControl;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every member is static, so there is no instance state, and each entry point takes the Activity
 * whose views it fills.
 */
@SuppressLint("WrongConstant")
public class AdManager {

    /**
     * Root of the inflated Audience Network native layout; populateFbNative replaces it on each
     * call and looks up its child views in it.
     */
    public static LinearLayout nativeAdView;

    // FB Native Advertisement
    public static String nativeTag = "#5native_fb";
    /**
     * Set by the native load listener through setFbNativeLoaded, and true only when the loaded ad
     * is still the one held in fbNative. showNative checks fbNative.isAdLoaded() rather than this
     * flag.
     */
    public static boolean fbNativeLoaded;
    /**
     * Container with id native_ad_container, looked up again by showNative and populateFbNative on
     * each call, so it follows whichever activity was passed last.
     */
    public static NativeAdLayout nativeAdLayout;
    /**
     * Replaced with a new object by each loadFbNative call; the listener compares against it to
     * ignore results from older requests.
     */
    public static NativeAd fbNative;

    /**
     * Loaded flags like this one are set by a load listener and consumed by showBanner, which
     * clears the flag as it attaches the view.
     */
    public static boolean fbBannerLoaded;
    /**
     * Rebuilt by loadFbBanner on each call; showBanner detaches it from any earlier parent before
     * adding it.
     */
    public static AdView fbBanner;
    /**
     * Non-null once loadFbInterstitial has run. showInterstitial checks it first and falls through
     * to the Google interstitial when it is null or not yet loaded.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * Set true when a Google full-screen ad reports it is on screen and false on its dismissal;
     * the Audience Network listeners in this class do not change it.
     */
    public static boolean interstitialShowing;
    /**
     * showRewarded prefers this ad when it reports loaded; otherwise it falls back to
     * admobRewardedAd.
     */
    public static RewardedInterstitialAd fbRewardedInterstitial;
    public static String rewardTag = "#rew_fb";
    public static String interstitialTag = "#4interstial_fb";

    /**
     * Containers looked up by id in the activity passed to each call: relAd_bignative holds Google
     * and custom native views, and relAd_banner holds Google and custom banners.
     */
    public static RelativeLayout nativeBigContainer, bannerContainer;
    /**
     * Holds the Audience Network banner; showBanner makes it visible only for that source and
     * hides it for the others.
     */
    public static NativeAdLayout nativeBannerContainer;
    /**
     * Last custom banner view inflated by showCustomBanner.
     */
    public static View smallNativeView;
    /**
     * Callback of the most recent showInterstitial, showRewarded or showCustomInterstitial call.
     * Listeners that outlive the call read this field when their ad closes, so a newer show call
     * changes which caller an ad still on screen completes.
     */
    public static AdCompletionCallback adCallback;

    /**
     * interstitialCallCount throttles showInterstitial. Each fail counter drives one source's
     * retry: a load* dispatcher resets it to 0, the first failure retries with the backup id, and
     * the next failure moves on to the following platform. A success sets the banner and native
     * counters to 0 and the interstitial counters to 1; the rewarded counters are left as they are
     * on success.
     */
    public static int interstitialCallCount, admobBannerFailCount, adManagerBannerFailCount,
            admobNativeFailCount, adManagerNativeFailCount,
            admobRewardFailCount, adManagerRewardFailCount,
            admobInterstitialFailCount, adManagerInterstitialFailCount;


    /**
     * Banner view rebuilt on each loadAdmobBanner call, including the backup retry, so it points
     * at the newest request.
     */
    public static com.google.android.gms.ads.AdView admobBanner;
    public static AdManagerAdView adManagerBanner;
    /**
     * Consumed by showBanner in the same way as fbBannerLoaded.
     */
    public static boolean admobBannerLoaded, adManagerBannerLoaded;

    /**
     * Newest native ad from either Google loader, since loadAdmobNative and loadAdManagerNative
     * both store here. The previous ad is destroyed before it is replaced, and showNative renders
     * whatever is held.
     */
    public static com.google.android.gms.ads.nativead.NativeAd adManagerNative;

    /**
     * customInterstitialEnabled is set by loadInterstitial when the order reaches code "4" and
     * lets showInterstitial fall back to a custom dialog; this class never clears it. The pending
     * flags are cleared whenever a network ad is attached, and while still set they make
     * showNative and showBanner show a custom ad.
     */
    public static boolean customInterstitialEnabled, customNativePending, customBannerPending;

    /**
     * Current platform code for each ad type, the head of the matching list: "1" uses the
     * com.facebook.ads loaders, "2" the Admob ids, "3" the Ad Manager ids and "4" custom
     * promotions. loadRewarded has no branch for "4".
     */
    public static String nativePlatform, bannerPlatform, interstitialPlatform, rewardPlatform;
    /**
     * Remaining fallback order for each ad type, parsed by loadPlatforms. next*Platform removes
     * the head that just failed, so each list shrinks as sources fail, and once it is empty that
     * type loads nothing until loadPlatforms refills it.
     */
    public static ArrayList<String> nativePlatformList = new ArrayList<>();
    public static ArrayList<String> bannerPlatformList = new ArrayList<>();
    public static ArrayList<String> interstitialPlatformList = new ArrayList<>();
    public static ArrayList<String> rewardPlatformList = new ArrayList<>();
    public static String getNativeTag() {
        return nativeTag;
    }

    /**
     * Assigns the static field and returns the new value.
     */
    public static boolean setFbNativeLoaded(boolean fbNativeLoaded) {
        return AdManager.fbNativeLoaded = fbNativeLoaded;
    }

    public static String getInterstitialTag() {
        return interstitialTag;
    }

    /**
     * Used by the Google full-screen callbacks to mark an ad as on screen or closed.
     */
    public static boolean setInterstitialShowing(boolean interstitialShowing) {
        return AdManager.interstitialShowing = interstitialShowing;
    }

    public static String getRewardTag() {
        return rewardTag;
    }
    /**
     * Retry hook used by loadAdmobRewarded with the backup id; each call issues a fresh load with
     * a new callback.
     */
    public static void retryAdmobRewarded(Activity activity, String id) {
        loadAdmobRewarded(activity, id);
    }

    /**
     * Retry hook used by loadAdManagerRewarded with the backup id.
     */
    public static void retryAdManagerRewarded(Activity activity, String id) {
        loadAdManagerRewarded(activity, id);
    }

    /**
     * Rewarded ad from either Google loader. It is set to null when a load fails and when
     * showRewarded's dismissal callback finds it still holding the ad that closed.
     */
    public static RewardedAd admobRewardedAd;
    /**
     * Shared by both rewarded sources: set when a reward is granted, then read and reset when the
     * ad closes.
     */
    public static boolean rewardEarned;

    /**
     * Loaded Google interstitial from either loadAdmobInterstitial or loadAdManagerInterstitial.
     * It is set on load and cleared when the ad appears on screen.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd adManagerInterstitial;
    /**
     * Replaced by each call to either Google interstitial loader. Backup retries and reloads after
     * dismissal pass this field rather than a captured local, so they use whichever listener was
     * assigned last.
     */
    public static InterstitialAdLoadCallback interstitialLoadListener;


    /**
     * Shows a full-screen dialog for the promotion at customInterstitialIndex in one of eleven
     * layouts picked at random, and completes the callback when the dialog is closed or tapped.
     * When ads or custom ads are off it completes at once without a dialog. The index comes from
     * preloadCustomInterstitial; before that has run it is 0, the first item.
     */
    public static void showCustomInterstitial(Activity activity, AdCompletionCallback callback) {
        // Set only after show(), so the catch dismisses the dialog when filling it fails, and
        // skips dismiss() when the failure came before it was shown.
        Dialog shownDialog = null;
        try {
        AdManager.adCallback = callback;
        if (AdConfig.getAdsEnabled() == 1) {
            if (AdConfig.getCustomAdsEnabled() == 1) {
                int[] templates = {
                        R.layout.hdbook_item_custom_interstitial,
                        R.layout.hdbook_item_custom_interstitial_2,
                        R.layout.hdbook_item_custom_interstitial_3,
                        R.layout.hdbook_item_custom_interstitial_4,
                        R.layout.hdbook_item_custom_interstitial_5,
                        R.layout.hdbook_item_custom_interstitial_6,
                        R.layout.hdbook_item_custom_interstitial_7,
                        R.layout.hdbook_item_custom_interstitial_8,
                        R.layout.hdbook_item_custom_interstitial_9,
                        R.layout.hdbook_item_custom_interstitial_10,
                        R.layout.hdbook_item_custom_interstitial_11,


                };
                Random random = new Random();
                // With eleven layouts, nextInt(11) yields 0 to 10, one value per layout, so adding
                // a layout to the array widens the pick with no other change.
                int randomIndex = random.nextInt(templates.length); // Get a random index

                // A theme without a title bar; the window background is made transparent next, so
                // only the layout's own drawing shows.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);

                dialog.setContentView(templates[randomIndex]);

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                // Dialog.dismiss() does not invoke the OnCancelListener, so the click handlers
                // below, which dismiss and then complete, do not complete a second time through
                // the cancel path.
                dialog.setCancelable(true);
                // Back cancels the dialog, and the caller goes on as after a close.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        callback.onComplete();
                    }
                });
                // Shown before its views are bound, so texts and images fill in on screen, and
                // Glide shows the loader thumbnails until the network images arrive.
                dialog.show();
                shownDialog = dialog;
                Button offer_button = dialog.findViewById(R.id.button);
                // Each layout must contain every id used below: button, imgClose, imgBanner,
                // imgLogo, tvTitle, tvTitle1, tvDescription, googleplay, adtp_icon, adtype_name
                // and tvadv. A missing one gives null, and its first use throws into the catch,
                // which dismisses the dialog and completes.
                offer_button.setText(AdHelper.adItems.get(customInterstitialIndex).getButtonText());

                // Color.parseColor throws IllegalArgumentException on an accent string it cannot
                // parse, which also ends in the catch.
                offer_button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentColor())));
                offer_button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentTextColor())));


                ImageView imgcl = dialog.findViewById(R.id.imgClose);
                imgcl.setVisibility(View.VISIBLE);
                // Close is the only path in this dialog that calls preloadCustomInterstitial, so
                // it is the one that moves the next showing to a newly picked item.
                dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.onComplete();
                        preloadCustomInterstitial(activity);

                    }
                });

                // The thumbnail request shows a bundled loader image while the network image
                // loads, and the launcher icon is shown on error.
                Glide.with(activity)
                        .load(AdHelper.adItems.get(customInterstitialIndex).getImageUrl())
                        .centerCrop()
                        .thumbnail(Glide.with(activity)
                                .load(R.drawable.hdbook_loader_ban))
                        .error(R.mipmap.ic_launcher)
                        .into((ImageView) dialog.findViewById(R.id.imgBanner));

                Glide.with(activity)
                        .load(AdHelper.adItems.get(customInterstitialIndex).getLogoUrl())
                        .centerCrop()
                        .thumbnail(Glide.with(activity)
                                .load(R.drawable.hdbook_sqr_loader))
                        .error(R.mipmap.ic_launcher)
                        .into((ImageView) dialog.findViewById(R.id.imgLogo));

                Log.println(Log.ERROR,"#title "+customInterstitialIndex+"---", AdHelper.adItems.get(customInterstitialIndex).getTitle());

                String title = AdHelper.adItems.get(customInterstitialIndex).getTitle();
                String disc = AdHelper.adItems.get(customInterstitialIndex).getDescription();
                ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
                ((TextView) dialog.findViewById(R.id.tvTitle1)).setText(title);
                ((TextView) dialog.findViewById(R.id.tvDescription)).setText(disc);
                (offer_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Completion runs before the link is opened, so the caller continues while
                        // AdHelper.openAdLink handles the item's link and package name; the other
                        // three tap targets below do the same.
                        dialog.dismiss();
                        callback.onComplete();
                        String packageName = AdHelper.adItems.get(customInterstitialIndex).getPackageName();
                        AdHelper.openAdLink(activity, AdHelper.adItems.get(customInterstitialIndex).getLink(),packageName);
                    }
                });
                (dialog.findViewById(R.id.googleplay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.onComplete();
                        String packageName = AdHelper.adItems.get(customInterstitialIndex).getPackageName();
                        AdHelper.openAdLink(activity, AdHelper.adItems.get(customInterstitialIndex).getLink(),packageName);
                    }
                });
                (dialog.findViewById(R.id.imgBanner)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.onComplete();
                        String packageName = AdHelper.adItems.get(customInterstitialIndex).getPackageName();
                        AdHelper.openAdLink(activity, AdHelper.adItems.get(customInterstitialIndex).getLink(),packageName);
                    }
                });
                (dialog.findViewById(R.id.imgLogo)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.onComplete();
                        String packageName = AdHelper.adItems.get(customInterstitialIndex).getPackageName();
                        AdHelper.openAdLink(activity, AdHelper.adItems.get(customInterstitialIndex).getLink(),packageName);
                    }
                });
                RelativeLayout googlePlayLayout = dialog.findViewById(R.id.googleplay);

                ImageView iconImageView = dialog.findViewById(R.id.adtp_icon);
                TextView textTextView = dialog.findViewById(R.id.adtype_name);
                // The row is chosen by exact, case-sensitive match on this text: "Play Now" gives
                // the game icon and "Play Game", "Install" or "Open" gives the store icon and
                // "Google Play", "Visit" gives the web icon, and any other text hides the row.
                String buttonText = AdHelper.adItems.get(customInterstitialIndex).getButtonText();

                // Configure visibility and update icons based on button text
                if (buttonText.equals("Play Now")) {
                    googlePlayLayout.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(R.drawable.hdbook_icongame).into(iconImageView);
                    textTextView.setText("Play Game");

                } else if (buttonText.equals("Install") || buttonText.equals("Open")) {
                    googlePlayLayout.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(R.drawable.hdbook_googleicn).into(iconImageView);
                    textTextView.setText("Google Play");

                } else if (buttonText.equals("Visit")) {
                    googlePlayLayout.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(R.drawable.hdbook_iconweb).into(iconImageView);
                    textTextView.setText("Visit");

                } else {
                    // The row is hidden, so the label set next does not show.
                    googlePlayLayout.setVisibility(View.GONE);
                    textTextView.setText("Open");
                }

                TextView adv = dialog.findViewById(R.id.tvadv);
                adv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentColor())));
                adv.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentTextColor())));

            } else {
                // Custom ads are off, so no dialog is built and the caller continues at once.
                callback.onComplete();
            }
        } else {
            callback.onComplete();
        }} catch (Exception e) {
            Log.e("#catch_ad66",""+e.getMessage());
            e.printStackTrace();
            // A dialog that failed to fill is closed, and the caller goes on without the ad.
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
            callback.onComplete();
        }
    }

    /**
     * Fills relAd_bignative with the promotion at customNativeIndex in one of four random layouts,
     * then preloads the next item. Nothing happens when ads or custom ads are off, and the
     * AdHelper native loader is hidden on both success and failure.
     */
    public static void showCustomNative(Activity activity) {
        try {
            Log.e("#cusre_sss","" + activity);

            if (AdConfig.getAdsEnabled() == 1) {
                if (AdConfig.getCustomAdsEnabled() == 1 ) {
                int[] templates = {
                        R.layout.hdbook_item_custom_native,
                        R.layout.hdbook_item_custom_native_2,
                        R.layout.hdbook_item_custom_native_3,
                        R.layout.hdbook_item_custom_native_4};
                Random random = new Random();
                int randomIndex = random.nextInt(templates.length); // Get a random index
                // The loader is shown before the view is built and hidden once the view is added.
                AdHelper.showNativeLoader(activity);
                nativeBigContainer = activity.findViewById(R.id.relAd_bignative);

                try {
                    // Clears earlier Google or custom native views, so only this one remains.
                    nativeBigContainer.removeAllViews();

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Inflated without a parent and attached with addView at the end, after every
                // field is bound.
                View smallNativeView = activity.getLayoutInflater().inflate(templates[randomIndex], null);

                LinearLayout nativeBg = smallNativeView.findViewById(R.id.native_bg);


                // A null background setting falls back to the fixed default color. A non-null
                // setting that cannot be parsed throws into the catch.
                if (AdConfig.getAdBackgroundColor() != null){

                    nativeBg.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor() ));
                }else {
                    nativeBg.setBackgroundColor(Color.parseColor("#D6CFCF"));
                }

                Button buttonAction_sml = smallNativeView.findViewById(R.id.button);
                buttonAction_sml.setText(AdHelper.adItems.get(customNativeIndex).getButtonText());
                buttonAction_sml.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentColor())));
                buttonAction_sml.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentTextColor())));
                Glide.with(activity).load(AdHelper.adItems.get(customNativeIndex).getImageUrl()).placeholder(R.drawable.hdbook_loader_ban).into((ImageView) smallNativeView.findViewById(R.id.imgBanner));

                Glide.with(activity)
                        .load(AdHelper.adItems.get(customNativeIndex).getLogoUrl())
                        .centerCrop()
                        .thumbnail(Glide.with(activity)
                                .load(R.drawable.hdbook_sqr_loader))
                        .error(R.mipmap.ic_launcher)
                        .into((ImageView) smallNativeView.findViewById(R.id.imgLogo));


                ((TextView) smallNativeView.findViewById(R.id.txxad)).setBackgroundColor(Color.parseColor(AdConfig.getAccentColor()));
                ((TextView) smallNativeView.findViewById(R.id.txxad)).setTextColor(Color.parseColor(AdConfig.getAccentTextColor()));
                ((TextView) smallNativeView.findViewById(R.id.tvTitle)).setText(AdHelper.adItems.get(customNativeIndex).getTitle());
                Log.println(Log.ERROR,"#title", AdHelper.adItems.get(customNativeIndex).getTitle());

                ((TextView) smallNativeView.findViewById(R.id.tvTitle)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) smallNativeView.findViewById(R.id.tvDescription)).setText(AdHelper.adItems.get(customNativeIndex).getDescription());
                ((TextView) smallNativeView.findViewById(R.id.tvDescription)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                // The item shown here; the preload below picks the next one before any tap.
                int shownIndex = customNativeIndex;
                // The whole card and the button open the same item.
                smallNativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String packageName = AdHelper.adItems.get(shownIndex).getPackageName();
                        AdHelper.openAdLink(activity, AdHelper.adItems.get(shownIndex).getLink(),packageName);
                    }
                });
                buttonAction_sml.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String packageName = AdHelper.adItems.get(shownIndex).getPackageName();
                        AdHelper.openAdLink(activity, AdHelper.adItems.get(shownIndex).getLink(),packageName);
                    }
                });
                // Added last, so a failure above leaves the cleared container empty rather than
                // half-filled.
                nativeBigContainer.addView(smallNativeView);
                Log.e("#cusre_lative_Nat","" + nativeBigContainer);
                AdHelper.hideNativeLoader();
                preloadCustomNative(activity);
            }}
        } catch (Exception e) {
            // Hides the loader so it does not stay over the empty container.
            Log.e("#cusre_natsho_fail",""+e.getMessage());
            AdHelper.hideNativeLoader();
            e.printStackTrace();
        }}

    /**
     * Renders an Audience Network native ad into native_ad_container and registers the title and
     * call-to-action as its click targets. The caller passes an ad that has loaded, and the
     * container and ad-choices views are looked up in the activity on each call.
     */
    public static void populateFbNative(Activity activity, NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        // Inflating with the container as parent but attachToRoot false applies the container's
        // layout params without adding the view; the view is added once the old content is
        // removed.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.hdbook_native_ad_layout_fb, nativeAdLayout, false);
        // The container is cleared first, so a second showing replaces the earlier ad view.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView into the ad choices container.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // Built against nativeAdLayout and inserted at index 0 of ad_choices_container after that
        // container is cleared, so repeated calls keep a single options view.
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only these two views respond to taps; the media and icon views are passed separately to
        // registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Drops the failed head of bannerPlatformList and loads the next code. For example, with
     * "2,3,4", a failed Admob banner whose backup also fails leaves [3, 4], and loadBanner runs
     * for "3" with fresh counters. When the removed head was the last entry, nothing is loaded and
     * bannerPlatform keeps the failed code.
     */
    public static void nextBannerPlatform(Activity activity, String size) {
        if (bannerPlatformList.size() != 0) {
            bannerPlatformList.remove(0);
            if (bannerPlatformList.size() != 0) {
                Log.e("#1platform_next_banner", bannerPlatformList.get(0));
                bannerPlatform = bannerPlatformList.get(0);
                loadBanner(activity, size);
            }
        }
    }

    /**
     * Interstitial counterpart of nextBannerPlatform; loadInterstitial resets both interstitial
     * counters before the next source runs.
     */
    public static void nextInterstitialPlatform(Activity activity) {
        if (interstitialPlatformList.size() != 0) {
            interstitialPlatformList.remove(0);
            if (interstitialPlatformList.size() != 0) {
                Log.e("#4platform_next_inters", interstitialPlatformList.get(0));
                interstitialPlatform = interstitialPlatformList.get(0);
                loadInterstitial(activity);
            }
        }
    }

    /**
     * Native counterpart; when the list empties, no native source remains and the containers keep
     * whatever they showed before.
     */
    public static void nextNativePlatform(Activity activity) {
        if (nativePlatformList.size() != 0) {
            nativePlatformList.remove(0);
            if (nativePlatformList.size() != 0) {
                Log.e("#5platform_next_native", nativePlatformList.get(0));
                nativePlatform = nativePlatformList.get(0);
                loadNative(activity);
            }
        }
    }

    /**
     * Rewarded counterpart; when the list empties, no further rewarded load starts, and
     * admobRewardedAd stays null from the failed load.
     */
    public static void nextRewardPlatform(Activity activity) {
        if (rewardPlatformList.size() != 0) {
            rewardPlatformList.remove(0);
            if (rewardPlatformList.size() != 0) {
                Log.e("#platform_next_reward", rewardPlatformList.get(0));
                rewardPlatform = rewardPlatformList.get(0);
                loadRewarded(activity);
            }
        }
    }

    /**
     * Starts a banner request for the current bannerPlatform with both counters reset, so each
     * Google source gets its one backup retry. A null platform, before loadPlatforms has run, or
     * an unknown code requests nothing. Network banners show themselves through showBanner when
     * they load, while code "4" shows the custom banner at once.
     */
    public static void loadBanner(Activity activity, String size) {
        try {
            Log.e("#1ban_load", String.valueOf(bannerPlatform));
            if (AdConfig.getAdsEnabled() == 1) {
                admobBannerFailCount = 0;
                adManagerBannerFailCount = 0;
                if (bannerPlatform != null) {
                    if (bannerPlatform.equals("1")) {
                        loadFbBanner(activity,size);
                    } else if (bannerPlatform.equals("2")) {
                        loadAdmobBanner(activity, AdConfig.getAdmobBannerId(),size);

                    } else if (bannerPlatform.equals("3")) {
                        loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(),size);

                    } else if (bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_plt", String.valueOf(bannerPlatform));
                        if (AdConfig.getAdsEnabled() == 1) {
                            if (AdConfig.getCustomAdsEnabled() == 1) {
                                bannerContainer = activity.findViewById(R.id.relAd_banner);
                                bannerContainer.setVisibility(View.VISIBLE);
                                showCustomBanner(activity,size);
                            } else {
                                // Custom ads are off, so the container is hidden rather than left
                                // empty.
                                bannerContainer = activity.findViewById(R.id.relAd_banner);
                                bannerContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban","" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Attaches whichever banners are flagged as loaded, checked in this order: Audience Network,
     * Admob, Ad Manager, then a pending custom banner. Each flag is cleared as its view is
     * attached, together with customBannerPending, so a network banner suppresses the custom one
     * in the same call.
     */
    public static void showBanner(Activity activity, String size) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
            nativeBannerContainer = activity.findViewById(R.id.native_banner_ad_container);
            bannerContainer = activity.findViewById(R.id.relAd_banner);

                if (fbBannerLoaded) {
                    fbBannerLoaded = false;
                    customBannerPending = false;
                    nativeBannerContainer.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.GONE);
                    Log.e("#1banner_sh11", "fb");
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // the banner is still attached to an earlier container, such as one from a
                    // previous activity.
                    try {
                        if (fbBanner.getParent() != null) {
                            ((ViewGroup) fbBanner.getParent()).removeView(fbBanner);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    nativeBannerContainer.addView(fbBanner);
                }
                if (admobBannerLoaded) {
                    admobBannerLoaded = false;
                    customBannerPending = false;
                    // The Audience Network container is hidden, so only the Google banner area
                    // shows.
                    nativeBannerContainer.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);
                    try {
                        if (admobBanner.getParent() != null) {
                            ((ViewGroup) admobBanner.getParent()).removeView(admobBanner);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    bannerContainer.addView(admobBanner);
                    Log.e("#1banner_show", "admob-" + admobBanner);
                }
                if (adManagerBannerLoaded) {
                    adManagerBannerLoaded = false;
                    customBannerPending = false;
                    nativeBannerContainer.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);
                    try {
                        if (adManagerBanner.getParent() != null) {
                            ((ViewGroup) adManagerBanner.getParent()).removeView(adManagerBanner);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    bannerContainer.addView(adManagerBanner);
                    Log.e("#1banner_show", "mAdmanagerView-mAdmanagerView");
                }
                // Runs only if no network banner cleared the flag above in this call. The custom
                // view then replaces the container's contents.
                if (customBannerPending) {
                    customBannerPending = false;
                    showCustomBanner(activity,size);
                }

            }
        } catch (Exception e) {
            Log.e("#1catch_bann01","" + e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Position in AdHelper.adItems of the promotion the next custom interstitial shows; 0 until
     * preloadCustomInterstitial picks one.
     */
    public static int customInterstitialIndex;
    public static int customInterstitialSpareIndex;
    /**
     * Picks a random item for the next custom interstitial and loads its logo and image into
     * Glide's cache, so the dialog can show them without a fresh download. With n items the index
     * falls in 0 to n-1. An empty list makes nextInt throw IllegalArgumentException, which is
     * logged, and the old index stays.
     */
    public static void preloadCustomInterstitial(Activity activity) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                if (AdConfig.getCustomAdsEnabled() == 1) {
                    customInterstitialIndex = new Random().nextInt(AdHelper.adItems.size());
                    customInterstitialSpareIndex = new Random().nextInt(AdHelper.adItems.size());
                    Glide.with(activity).load(AdHelper.adItems.get(customInterstitialIndex).getLogoUrl()).preload();
                    Log.println(Log.ERROR,"##ads ", customInterstitialIndex+"");
                    Glide.with(activity).load(AdHelper.adItems.get(customInterstitialIndex).getImageUrl()).preload();
                }
            }
        } catch (Exception e) {
            Log.e("#catch_ad55",""+e.getMessage());
            Log.println(Log.ASSERT,"error111", e+"");
            e.printStackTrace();
        }
    }

    /**
     * Item index for the next custom native, picked by preloadCustomNative.
     */
    public static int customNativeIndex;
    public static int customNativeSpareIndex;
    /**
     * Same picking and caching as preloadCustomInterstitial, for the next custom native;
     * showCustomNative calls it after each display, so each showing rotates to a new random pick.
     */
    public static void preloadCustomNative(Activity activity) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                if (AdConfig.getCustomAdsEnabled() == 1) {
                    customNativeIndex = new Random().nextInt(AdHelper.adItems.size());
                    customNativeSpareIndex = new Random().nextInt(AdHelper.adItems.size());
                    Glide.with(activity).load(AdHelper.adItems.get(customNativeIndex).getLogoUrl()).preload();
                    Glide.with(activity).load(AdHelper.adItems.get(customNativeIndex).getImageUrl()).preload();
                }
            }
        } catch (Exception e) {
            Log.e("#catch_ad12",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of relAd_banner with the promotion at customSmallNativeIndex and hides
     * the Audience Network container. After adding the view it preloads the next item, so each
     * display rotates to a new random pick.
     */
    public static void showCustomBanner(Activity activity, String size) {
        try {
            Log.e("#1cusre_sss11","" + activity);
            if (AdConfig.getAdsEnabled() == 1) {
                if (AdConfig.getCustomAdsEnabled() == 1 ) {
                    bannerContainer = activity.findViewById(R.id.relAd_banner);
                    nativeBannerContainer = activity.findViewById(R.id.native_banner_ad_container);
                    bannerContainer.setVisibility(View.VISIBLE);
                    nativeBannerContainer.setVisibility(View.GONE);

                    try {
                        // Clears any earlier Google or custom banner.
                        bannerContainer.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // "50" selects the short layout. Any other size, including "100", uses the
                    // regular small native layout.
                    if (size.equals("50")) {
                        smallNativeView = activity.getLayoutInflater().inflate(R.layout.hdbook_item_custom_small_50, null);
                    }else {
                        smallNativeView = activity.getLayoutInflater().inflate(R.layout.hdbook_item_custom_small_native, null);
                    }



                    LinearLayout nativeBg = smallNativeView.findViewById(R.id.native_bg);
                    Log.e("#cusre_bg","" + AdConfig.getAdBackgroundColor());
                    // A null background setting falls back to the fixed default color, as in the
                    // custom native.
                    if (AdConfig.getAdBackgroundColor() != null){

                        nativeBg.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor() ));

                    }else {
                        nativeBg.setBackgroundColor(Color.parseColor("#D6CFCF"));
                    }

                    ((TextView) smallNativeView.findViewById(R.id.txxad)).setBackgroundColor(Color.parseColor(AdConfig.getAccentColor()));
                    ((TextView) smallNativeView.findViewById(R.id.txxad)).setTextColor(Color.parseColor(AdConfig.getAccentTextColor()));
                    Button actionButton = smallNativeView.findViewById(R.id.button);
                    actionButton.setText(AdHelper.adItems.get(customSmallNativeIndex).getButtonText());
                    actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentColor())));
                    actionButton.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentTextColor())));
                    Glide.with(activity).load(AdHelper.adItems.get(customSmallNativeIndex).getImageUrl()).placeholder(R.drawable.hdbook_loader_ban).into((ImageView) smallNativeView.findViewById(R.id.imgBanner));

                    Glide.with(activity)
                            .load(AdHelper.adItems.get(customSmallNativeIndex).getLogoUrl())
                            .centerCrop()
                            .thumbnail(Glide.with(activity)
                                    .load(R.drawable.hdbook_sqr_loader))
                            .error(R.mipmap.ic_launcher)
                            .into((ImageView) smallNativeView.findViewById(R.id.imgLogo));



                    String title = AdHelper.adItems.get(customSmallNativeIndex).getTitle();
                    ((TextView) smallNativeView.findViewById(R.id.tvTitlesml)).setText(title);
                    ((TextView) smallNativeView.findViewById(R.id.tvTitlesml)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

                    Log.println(Log.ERROR,"#title11", AdHelper.adItems.get(customSmallNativeIndex).getTitle());

                    String description = AdHelper.adItems.get(customSmallNativeIndex).getDescription();
                    ((TextView) smallNativeView.findViewById(R.id.tvDescriptionsml)).setText(description);
                    ((TextView) smallNativeView.findViewById(R.id.tvDescriptionsml)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                    // The item shown here; the preload below picks the next one before any tap.
                    int shownIndex = customSmallNativeIndex;
                    smallNativeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String packageName = AdHelper.adItems.get(shownIndex).getPackageName();
                            AdHelper.openAdLink(activity, AdHelper.adItems.get(shownIndex).getLink(),packageName);
                        }
                    });
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String packageName = AdHelper.adItems.get(shownIndex).getPackageName();
                            AdHelper.openAdLink(activity, AdHelper.adItems.get(shownIndex).getLink(),packageName);
                        }
                    });
                    // Added after binding, so a failure above leaves the cleared container empty.
                    bannerContainer.addView(smallNativeView);

                    Log.e("#1cusrelative_Nat11","" + bannerContainer);
                    preloadCustomSmallNative(activity);

                }

          }
        } catch (Exception e) {
            Log.e("#1cusretch_ad15",""+e.getMessage());
            Log.e("#1cusre_natsho_fail11",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows an interstitial on every Nth call, where N is AdConfig.getInterstitialInterval(), and
     * otherwise completes at once. With N = 3, calls made while interstitialCallCount is 0, 3 or 6
     * try to show an ad, and calls at 1, 2, 4 or 5 complete immediately. At show time the source
     * order is a loaded Audience Network ad, then the Google interstitial in
     * adManagerInterstitial, then a custom dialog if enabled. A network ad completes the caller on
     * dismissal through adCallback, so the caller continues only after the ad closes.
     */
    public static void showInterstitial(Activity activity, AdCompletionCallback callback) {
        try {
            // Stored before any show. The Audience Network dismissal listener and the dismissal
            // callbacks of both Google-named interstitial loaders call this field, not the
            // parameter.
            adCallback = callback;
            if (AdConfig.getAdsEnabled() == 1) {
                // The counter is raised after this check, so the very first call, at count 0,
                // always qualifies.
                if ((interstitialCallCount % AdConfig.getInterstitialInterval()) == 0) {
                    Log.e("#4counttt111", AdConfig.getInterstitialInterval() + "-" + interstitialPlatform);
                    if (fbInterstitial != null) {
                        if (fbInterstitial.isAdLoaded()) {
                            // With the loader enabled, a loading overlay shows for
                            // getInterstitialLoaderDelay() milliseconds before the ad appears.
                            if (AdConfig.getInterstitialLoaderEnabled() == 1) {
                                AdHelper.showInterstitialLoader(activity);
                                // Kept in a final local because loadInterstitial below replaces
                                // the field with a new, unloaded ad before the delay ends.
                                final InterstitialAd fbAd = fbInterstitial;
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdHelper.hideInterstitialLoader();
                                        // Checked again after the delay, before show() is called.
                                        if (fbAd.isAdLoaded()) {
                                            fbAd.show();
                                        }

                                    }
                                }, AdConfig.getInterstitialLoaderDelay());
                            } else {
                                if (fbInterstitial.isAdLoaded()) {
                                    fbInterstitial.show();
                                }
                            }
                        } else {
                            // An Audience Network object that has not loaded yet does not block
                            // the Google ad; control falls through to it.
                            Log.e("#4interstitl_ad_show", "" + adManagerInterstitial);
                            // This is copied into a final local because the ad's shown callback
                            // sets the field to null. The delayed runnable still holds the
                            // instance that was checked here.
                            final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = adManagerInterstitial;
                            if (interstitialAd != null) {
                                if (AdConfig.getInterstitialLoaderEnabled() == 1) {
                                    AdHelper.showInterstitialLoader(activity);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdHelper.hideInterstitialLoader();
                                            interstitialAd.show(activity);
                                        }
                                    }, AdConfig.getInterstitialLoaderDelay());
                                } else {
                                    AdHelper.hideInterstitialLoader();
                                    interstitialAd.show(activity);
                                }
                            } else {
                                // No Google ad is held, so the custom dialog is used only if
                                // loadInterstitial reached code "4" earlier; otherwise the caller
                                // continues without an ad.
                                if (AdConfig.getAdsEnabled() == 1) {
                                    if (AdConfig.getCustomAdsEnabled() == 1) {
                                        if (customInterstitialEnabled) {
                                            showCustomInterstitial(activity, new AdCompletionCallback() {
                                                @Override
                                                public void onComplete() {
                                                    callback.onComplete();
                                                }
                                            });
                                        } else {
                                            callback.onComplete();
                                        }
                                    } else {
                                        callback.onComplete();
                                    }

                                } else {
                                    callback.onComplete();
                                }
                            }

                        }
                    } else {
                        // fbInterstitial is null when the interstitial order has not reached code
                        // "1", and the same Google-then-custom order applies.
                        Log.e("#4interstitl_ad_show11", "" + adManagerInterstitial);
                        final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = adManagerInterstitial;
                        if (interstitialAd != null) {
                            if (AdConfig.getInterstitialLoaderEnabled() == 1) {
                                AdHelper.showInterstitialLoader(activity);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdHelper.hideInterstitialLoader();
                                        interstitialAd.show(activity);
                                    }
                                }, AdConfig.getInterstitialLoaderDelay());
                            } else {
                                AdHelper.hideInterstitialLoader();
                                interstitialAd.show(activity);
                            }
                        } else {
                            Log.e("#4interstitl_cus_show", "" + AdConfig.getCustomAdsEnabled());
                            if (AdConfig.getAdsEnabled() == 1) {
                                if (AdConfig.getCustomAdsEnabled() == 1) {
                                    if (customInterstitialEnabled) {
                                        showCustomInterstitial(activity, new AdCompletionCallback() {
                                            @Override
                                            public void onComplete() {
                                                callback.onComplete();
                                            }
                                        });
                                    } else {
                                        callback.onComplete();
                                    }
                                } else {
                                    callback.onComplete();
                                }

                            } else {
                                callback.onComplete();
                            }
                        }
                    }
                    // After a show attempt, the orders are read again from AdConfig and the
                    // interstitial load restarts from the head of the list. loadPlatforms also
                    // resets the banner, native and rewarded heads.
                    loadPlatforms(activity);
                    loadInterstitial(activity);
                } else {
                    // A skipped turn: the caller continues with no ad and no reload.
                    callback.onComplete();
                }
                interstitialCallCount++;
            } else {
                callback.onComplete();
            }
        } catch (Exception e) {
            Log.e("#4catch_ad33",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Item index for the next custom banner, picked by preloadCustomSmallNative.
     */
    public static int customSmallNativeIndex;
    public static int customSmallNativeSpareIndex;
    /**
     * Same picking and caching for custom banners; showCustomBanner calls it after each display.
     */
    public static void preloadCustomSmallNative(Activity activity) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                if (AdConfig.getCustomAdsEnabled() == 1) {
                    customSmallNativeIndex = new Random().nextInt(AdHelper.adItems.size());
                    customSmallNativeSpareIndex = new Random().nextInt(AdHelper.adItems.size());
                    Glide.with(activity).load(AdHelper.adItems.get(customSmallNativeIndex).getLogoUrl()).preload();
                    Glide.with(activity).load(AdHelper.adItems.get(customSmallNativeIndex).getImageUrl()).preload();
                }
            }
        } catch (Exception e) {
            Log.e("#catch_ad14",""+e.getMessage());
            Log.e("#custom_smllnat",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the interstitial request for the current interstitialPlatform after resetting both
     * fail counters to 0. Network sources load without showing anything, and showInterstitial
     * displays them later. Code "4" requests nothing and only enables the custom fallback.
     */
    public static void loadInterstitial(Activity activity) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
            admobInterstitialFailCount = 0;
            adManagerInterstitialFailCount = 0;
            if (interstitialPlatform != null) {
                if (interstitialPlatform.equals("1")) {
                    loadFbInterstitial(activity);
                } else if (interstitialPlatform.equals("2")) {
                    loadAdmobInterstitial(activity);
                } else if (interstitialPlatform.equals("3")) {

                    loadAdManagerInterstitial(activity);
                } else if (interstitialPlatform.equals("4")) {

                    customInterstitialEnabled = true;
                }
            }
        }} catch (Exception e) {
            Log.e("#4catch_ad110",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Puts the available native ad on screen. A loaded Audience Network ad goes into
     * native_ad_container, a held Google ad is built from hdbook_item_mainlaynative into
     * relAd_bignative, and otherwise a pending custom native is shown. Both network checks run, so
     * when both ads are present the Google one is rendered second and its container is the one
     * left visible.
     */
    public static void showNative(Activity context) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {

        nativeBigContainer = context.findViewById(R.id.relAd_bignative);
        nativeAdLayout = context.findViewById(R.id.native_ad_container);
        if (fbNative != null && fbNative.isAdLoaded()) {
            if (fbNative != null) {
                Log.e("#5native_FBshow", "-" + fbNative);
                nativeAdLayout.setVisibility(View.VISIBLE);
                nativeBigContainer.setVisibility(View.GONE);
                customNativePending = false;
                populateFbNative(context, fbNative);
            }
        }
        if (adManagerNative != null) {
            Log.e("#5native_Admshow", "-" + adManagerNative);

            nativeAdLayout.setVisibility(View.GONE);
            nativeBigContainer.setVisibility(View.VISIBLE);
            // Inflated fresh on each call; the cast requires the layout's root to be a
            // NativeAdView.
            NativeAdView googleNativeView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.hdbook_item_mainlaynative, null);


            populateNativeAdView(adManagerNative, googleNativeView);
            try {

                // Clears any earlier native or custom view first.
                nativeBigContainer.removeAllViews();

            }catch (Exception e){
                e.printStackTrace();
            }
            customNativePending = false;
            nativeBigContainer.addView(googleNativeView);

        }

                // Shown only if neither network ad was rendered in this call; the container is
                // hidden when custom ads are off.
                if (customNativePending) {
                    if (AdConfig.getAdsEnabled() == 1 && AdConfig.getCustomAdsEnabled() == 1) {
                        nativeBigContainer.setVisibility(View.VISIBLE);
                        showCustomNative(context);
                    } else {
                        nativeBigContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("#5catch_ad11",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Binds a Google native ad to a NativeAdView. It assigns each asset view, applies the AdConfig
     * colors with fallbacks, fills or hides each optional asset, then registers the ad. Any
     * exception, such as a missing view or a bad color string, is logged and leaves the view
     * partly bound.
     */
    public static void populateNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {

        try {
            // The asset views are assigned before setNativeAd below, so the SDK knows which view
            // shows each asset.
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            LinearLayout nativeBg = adView.findViewById(R.id.native_bg);

            TextView textView = adView.findViewById(R.id.ad_text);
            RatingBar ratingBar = adView.findViewById(R.id.ad_stars);
            // The background falls back to the fixed default color when no setting is present.
            if (AdConfig.getAdBackgroundColor() != null){

                nativeBg.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            }else {
                nativeBg.setBackgroundColor(Color.parseColor("#D6CFCF"));
            }

            // The text colors are applied only when their setting is non-null; a null leaves the
            // layout's own colors.
            if (AdConfig.getAccentTextColor() != null) {

                ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor(AdConfig.getAccentTextColor()));
                textView.setTextColor(Color.parseColor(AdConfig.getAccentTextColor()));
            }
            if (AdConfig.getNativeTextColor() != null) {
                ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getPriceView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getStoreView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
            }
            // SRC_ATOP keeps the star shapes of the progress drawable and replaces their color.
            // Without an accent color, both the ad label and the stars turn black.
            if (AdConfig.getAccentColor() != null) {
                textView.setBackgroundColor(Color.parseColor(AdConfig.getAccentColor()));
                ratingBar.getProgressDrawable().setColorFilter(
                        Color.parseColor(AdConfig.getAccentColor()), PorterDuff.Mode.SRC_ATOP);
            } else {
                textView.setBackgroundColor(Color.BLACK);
                ratingBar.getProgressDrawable().setColorFilter(
                        Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            // Missing optional assets are hidden with INVISIBLE, which keeps their space so the
            // layout does not shift; only the icon uses GONE.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                // Without an accent color the button keeps its layout tint.
                if (AdConfig.getAccentColor() != null) {
                    ((TextView) adView.getCallToActionView()).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getAccentColor())));
                }
            }
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Registers the ad with the view, after every asset view above has been assigned and
            // filled.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getMediaContent().getVideoController();

            if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a rewarded ad and completes the caller only after a reward was granted and the ad
     * closed. A loaded Audience Network ad is preferred, then the Google ad in admobRewardedAd;
     * with neither, the caller completes at once. Afterwards the platform orders are read again
     * and a new rewarded load starts from the head of the list.
     */
    public static void showRewarded(Activity context, AdCompletionCallback callback) {
        try {
            adCallback = callback;
            if (AdConfig.getAdsEnabled() == 1) {

                if (fbRewardedInterstitial != null) {
                    if (fbRewardedInterstitial.isAdLoaded()) {
                        // Completion for this ad comes from the listener set in loadFbRewarded,
                        // through the adCallback stored above.
                        fbRewardedInterstitial.show(fbRewardedInterstitial.buildShowAdConfig()
                                .withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .build());
                    } else {
                        if (admobRewardedAd != null) {
                            // Captured so the dismissal callback can tell whether the field still
                            // holds this ad or a newer one.
                            final RewardedAd rewardedAd = admobRewardedAd;
                            admobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    setInterstitialShowing(false);

                                    // Cleared so the same rewarded ad is not shown twice.
                                    // loadRewarded at the end of showRewarded requests a
                                    // replacement, which is kept if it loaded while this ad
                                    // was on screen.
                                    if (admobRewardedAd == rewardedAd) {
                                        admobRewardedAd = null;
                                    }
                                    // The caller is notified on dismissal only if the reward callback
                                    // ran first. Closing the ad without earning the reward
                                    // completes nothing here.
                                    if (rewardEarned) {
                                        rewardEarned = false;
                                        callback.onComplete();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    callback.onComplete();
                                    showCustomInterstitial(context, new AdCompletionCallback() {
                                        @Override
                                        public void onComplete() {
                                            callback.onComplete();
                                        }
                                    });
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Marks a full-screen ad as on screen until the dismissal
                                    // callback clears the flag.
                                    setInterstitialShowing(true);
                                }
                            });
                            Log.e("#rewardedAd_show", "" + admobRewardedAd);

                            admobRewardedAd.show(context, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    rewardItem.getType();
                                    rewardItem.getAmount();
                                    // This only records the reward. The caller is notified later,
                                    // when the full-screen callback reports the dismissal.
                                    rewardEarned = true;
                                }
                            });


                        } else {
                            // Neither source has an ad, so the caller continues without a reward.
                            callback.onComplete();
                        }
                    }
                } else {
                    // No Audience Network rewarded object exists, which is the case until the
                    // rewarded order reaches code "1"; the Google path works as above.
                    if (admobRewardedAd != null) {
                        final RewardedAd rewardedAd = admobRewardedAd;
                        admobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                setInterstitialShowing(false);
                                if (admobRewardedAd == rewardedAd) {
                                    admobRewardedAd = null;
                                }
                                if (rewardEarned) {
                                    rewardEarned = false;
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                callback.onComplete();
                                showCustomInterstitial(context, new AdCompletionCallback() {
                                    @Override
                                    public void onComplete() {
                                        callback.onComplete();
                                    }
                                });
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                setInterstitialShowing(true);
                            }
                        });
                        Log.e("#rewardedAd_show", "" + admobRewardedAd);

                        admobRewardedAd.show(context, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                rewardItem.getType();
                                rewardItem.getAmount();
                                rewardEarned = true;
                            }
                        });


                    } else {
                        callback.onComplete();
                    }
                    // The counters are reset only on this branch, and loadRewarded below resets
                    // them again.
                    admobRewardFailCount = 0;
                    adManagerRewardFailCount = 0;
                }
                // Reads all four orders again, then loads the next rewarded ad from the head of
                // the list while the current one may still be on screen.
                loadPlatforms(context);
                loadRewarded(context);
            } else {
                callback.onComplete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an Audience Network native ad into a new fbNative object. On load it renders
     * through showNative, and on error the native order moves on. There is no backup id for this
     * source, so a single error moves to the next platform.
     */
    public static void loadFbNative(Activity activity) {
        fbNative = new NativeAd(activity, AdConfig.getFbNativeId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getNativeTag(), "Native ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getNativeTag(), "Native ad is loaded and ready to be displayed!");
                // A callback for an ad that is no longer the one in fbNative comes from an older
                // request and is not shown.
                if (fbNative != null && fbNative == ad) {
                    setFbNativeLoaded(true);
                    showNative(activity);
                    return;
                }
                setFbNativeLoaded(false);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getNativeTag(), "Native ad failed to load: " + adError.getErrorMessage());
                nextNativePlatform(activity);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(getNativeTag(), "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(getNativeTag(), "Native ad finished downloading all assets.");
            }
        };
        fbNative.loadAd(fbNative.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds a new Audience Network banner: size "100" maps to BANNER_HEIGHT_90, while "50" and
     * any other size map to BANNER_HEIGHT_50. The first error moves to the next banner platform
     * with no backup retry, and a load calls showBanner to attach the view.
     */
    public static void loadFbBanner(Activity activity,String size) {
        if (size.equals("50")){
            fbBanner = new AdView(activity, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);

        }else if (size.equals("100")){
            fbBanner = new AdView(activity, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_90);
        }else {
            fbBanner = new AdView(activity, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
        }


        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("#1ban_FBfail", String.valueOf(ad));
                fbBannerLoaded = false;
                nextBannerPlatform(activity,size);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbBannerLoaded = true;
                Log.e("#1ban_FBload", String.valueOf(ad));
                showBanner(activity,size);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbBanner.loadAd(fbBanner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Requests an Audience Network rewarded interstitial into a new fbRewardedInterstitial. The
     * loaded ad waits for showRewarded, and an error moves the rewarded order on with no backup
     * retry.
     */
    public static void loadFbRewarded(Activity activity) {
        fbRewardedInterstitial = new RewardedInterstitialAd(activity, AdConfig.getFbRewardedId());

        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {

            @Override
            public void onRewardedInterstitialCompleted() {
                // As with the Google-named rewarded ad, the reward is recorded here and the
                // caller is notified when the ad is closed.
                rewardEarned = true;
            }

            @Override
            public void onRewardedInterstitialClosed() {
                if (rewardEarned) {
                    rewardEarned = false;
                    // adCallback holds the callback from the latest showRewarded, showInterstitial
                    // or showCustomInterstitial call.
                    adCallback.onComplete();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getRewardTag(), "Rewarded video ad failed to load: " + adError.getErrorMessage());
                nextRewardPlatform(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getRewardTag(), "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getRewardTag(), "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(getRewardTag(), "Rewarded video ad impression logged!");
            }
        };
        fbRewardedInterstitial.loadAd(fbRewardedInterstitial
                .buildLoadAdConfig()
                .withAdListener(rewardedInterstitialAdListener)
                .build());
    }

    /**
     * Requests a Google interstitial with the Ad Manager id, using the application context from
     * MyAppControl rather than the activity. The result is stored in adManagerInterstitial with a
     * full-screen callback that completes adCallback on dismissal and then starts a new request
     * with the primary id.
     */
    public static void loadAdManagerInterstitial(Activity activity) {
        AdManagerAdRequest admanagerRequest = new AdManagerAdRequest.Builder().build();
        interstitialLoadListener = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("#4inter_admang_fail", adManagerInterstitialFailCount + "-" + AdConfig.getAdManagerInterstitialId());

                // This counter runs differently from the banner ones. loadInterstitial resets it
                // to 0. On the first failure it is not 1, so it becomes 1 and the backup id is
                // requested through the same listener. On the second failure it is 1, so the next
                // platform is loaded and the count becomes 2, with no further retry. A loaded ad sets
                // the count to 1, so after any successful load the next failure skips the backup id
                // and goes straight to the next platform.
                if (adManagerInterstitialFailCount == 1) {
                    nextInterstitialPlatform(activity);
                }
                adManagerInterstitialFailCount++;
                if(adManagerInterstitialFailCount == 1){
                    Log.e("#4interadman_2", adManagerInterstitialFailCount+"" );
                    AdManagerAdRequest admanagerRequest = new AdManagerAdRequest.Builder().build();
                    Log.e("#4inter_adman_2", AdConfig.getAdManagerInterstitialBackupId());
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialBackupId(), admanagerRequest, interstitialLoadListener);
                }
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                Log.e("#4inter_admanager", adManagerInterstitialFailCount + "-" + AdConfig.getAdManagerInterstitialId());
                adManagerInterstitialFailCount = 1;
                adManagerInterstitial = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setInterstitialShowing(false);
                        if (adCallback != null) {
                            // adCallback is read when the ad closes, not when it was loaded.
                            adCallback.onComplete();
                        }
                        AdManagerAdRequest admanagerRequest = new AdManagerAdRequest.Builder().build();
                        // Reloads the primary id after dismissal. This runs in addition to the
                        // loadInterstitial that showInterstitial started, and whichever load
                        // finishes later overwrites adManagerInterstitial.
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(), admanagerRequest, interstitialLoadListener);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        setInterstitialShowing(true);
                        // Clearing the field as the ad is shown stops showInterstitial from
                        // showing it twice. Until a loaded ad is stored as a replacement, later
                        // calls take the custom or no-ad branches.
                        adManagerInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }
                });
            }
        };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(), admanagerRequest, interstitialLoadListener);
    }

    /**
     * Same flow as loadAdManagerInterstitial, with the Admob ids and a plain AdRequest. Both
     * loaders store into adManagerInterstitial and replace interstitialLoadListener.
     */
    public static void loadAdmobInterstitial(Activity activity) {
        AdRequest admobRequest = new AdRequest.Builder().build();
        interstitialLoadListener = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Same counting as the Ad Manager loader. The first failure retries the backup id
                // once, and a loaded ad sets the count to 1, so a failure after a success goes straight
                // to nextInterstitialPlatform.
                Log.e("#4inter_admob_fail", admobInterstitialFailCount + "-" + AdConfig.getAdmobInterstitialId());
                if (admobInterstitialFailCount == 1) {
                    nextInterstitialPlatform(activity);
                    Log.e("#4intercutrom", "#4inter.customNativeAd(activity)");
                }
                admobInterstitialFailCount++;
                if(admobInterstitialFailCount == 1){
                    Log.e("#4interadmob_2", admobInterstitialFailCount+"" );
                    AdRequest admobRequest = new AdRequest.Builder().build();
                    Log.e("#4inter_admbbb_2", AdConfig.getAdmobInterstitialBackupId());
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialBackupId(), admobRequest, interstitialLoadListener);
                }

            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                Log.e("#4inter_admobload_", admobInterstitialFailCount + "-" + AdConfig.getAdmobInterstitialId());
                admobInterstitialFailCount = 1;
                adManagerInterstitial = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setInterstitialShowing(false);
                        if (adCallback != null) {
                            adCallback.onComplete();
                        }
                        AdRequest admobRequest = new AdRequest.Builder().build();
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(), admobRequest, interstitialLoadListener);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        setInterstitialShowing(true);
                        adManagerInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }
                });
            }
        };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(), admobRequest, interstitialLoadListener);
    }

    /**
     * Loads a Google rewarded ad for the given id into admobRewardedAd, the field showRewarded
     * reads for both Google rewarded sources. Failures follow the banner retry sequence, and a
     * success leaves the counter as it is.
     */
    public static void loadAdManagerRewarded(Activity activity, String id) {
        RewardedAd.load(activity, id, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#rewar" +
                        "_admanager_fail", loadAdError.getCode()+"");
                admobRewardedAd = null;
                if(adManagerRewardFailCount == 3){
                    nextRewardPlatform(activity);
                    Log.e("#rewcutromadmm", "#rew.adman(activity)");
                }else {
                    adManagerRewardFailCount = adManagerRewardFailCount + 1;
                }
                if(adManagerRewardFailCount == 1){
                    Log.e("#rewadmann_2", adManagerRewardFailCount+"" );
                    retryAdManagerRewarded(activity, AdConfig.getAdManagerRewardedBackupId());
                    adManagerRewardFailCount = adManagerRewardFailCount + 1;
                    adManagerRewardFailCount = adManagerRewardFailCount + 1;
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.e("#reward_adman" +
                        "_load", ad +"-"+adManagerRewardFailCount);
                admobRewardedAd = ad;
            }
        });
    }

    /**
     * Admob counterpart of loadAdManagerRewarded, with its own counter and backup id.
     */
    public static void loadAdmobRewarded(Activity activity, String id) {
        RewardedAd.load(activity, id, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#rewaradmob_fail", loadAdError.getCode()+"");
                admobRewardedAd = null;
                if(admobRewardFailCount == 3){
                    nextRewardPlatform(activity);
                    Log.e("#rewcutrom", "#rew.reward(activity)");
                }else {
                    admobRewardFailCount = admobRewardFailCount + 1;
                }
                // Rewarded uses the banner sequence as well. The first failure retries with the
                // backup id and ends at 3, and the second failure moves to the next rewarded
                // platform. admobRewardedAd is cleared on each failure, so showRewarded finds no
                // ad until a loaded ad is stored.
                if(admobRewardFailCount == 1){
                    Log.e("#rewadmob_2", admobRewardFailCount+"");
                    retryAdmobRewarded(activity, AdConfig.getAdmobRewardedBackupId());
                    admobRewardFailCount = admobRewardFailCount + 1;
                    admobRewardFailCount = admobRewardFailCount + 1;
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.e("#reward" +
                        "mob_load", ad +"-"+admobRewardFailCount);
                admobRewardedAd = ad;
            }
        });
    }


    /**
     * Requests an Audience Network interstitial into a new fbInterstitial. Loading only logs, and
     * showInterstitial checks isAdLoaded() later. Dismissal completes the stored adCallback, and a
     * load error moves the interstitial order on with no backup retry.
     */
    public static void loadFbInterstitial(Activity activity) {
        fbInterstitial = new InterstitialAd(activity, AdConfig.getFbInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad dismissed.");
                adCallback.onComplete();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getInterstitialTag(), "Interstitial ad failed to load: " + adError.getErrorMessage());
                nextInterstitialPlatform(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad impression logged!");
            }
        };
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Starts a native request for the current nativePlatform with both counters reset. Network
     * results render themselves through showNative when they arrive. Code "4" shows the custom
     * native at once, or hides the container when custom ads are off.
     */
    public static void loadNative(Activity activity) {
        try {
        // The counters are reset before the ads-enabled check, unlike in the banner and rewarded
        // loaders.
        admobNativeFailCount = 0;
        adManagerNativeFailCount = 0;
            if (AdConfig.getAdsEnabled() == 1) {
        Log.e("#5native_platform_1", nativePlatform);
        if (nativePlatform != null){
            if (nativePlatform.equals("1")) {
                Log.e("#5nativeAdmob_cnt_1", String.valueOf(admobNativeFailCount));
                loadFbNative(activity);
            } else if (nativePlatform.equals("2")) {
                loadAdmobNative(activity, AdConfig.getAdmobNativeId());
            } else if (nativePlatform.equals("3")) {
                loadAdManagerNative(activity, AdConfig.getAdManagerNativeId());


            } else if (nativePlatform.equals("4")) {
                if (AdConfig.getAdsEnabled() == 1) {
                    if (AdConfig.getCustomAdsEnabled() == 1 ) {
                        nativeBigContainer = activity.findViewById(R.id.relAd_bignative);

                        nativeBigContainer.setVisibility(View.VISIBLE);
                        showCustomNative(activity);
                    }else {
                        nativeBigContainer = activity.findViewById(R.id.relAd_bignative);

                        nativeBigContainer.setVisibility(View.GONE);
                    }

                }
            }
        }}
        } catch (Exception e) {
            Log.e("#catch_ad10",""+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Requests one Google native ad for the given id with video set to start muted. Each call
     * builds a new AdLoader, so the backup retry is a fresh request with its own listeners.
     */
    public static void loadAdManagerNative(Activity activity, String id) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, id);
        adLoaderBuilder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.e("#5nativeAdmanager_load", adManagerNativeFailCount + "=" + id);
                // A result that arrives while the activity is finishing, destroyed or recreating
                // is not stored or shown. It is destroyed instead.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                } else {
                    // The ad held so far is destroyed before the field is overwritten, so only the
                    // newest result is kept in adManagerNative.
                    if (adManagerNative != null) {
                        adManagerNative.destroy();
                    }
                    adManagerNativeFailCount = 0;
                    adManagerNative = nativeAd;
                    showNative(activity);

                }

            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        adLoaderBuilder.withNativeAdOptions(adOptions);
        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#5Admanager_fail", adManagerNativeFailCount + "=" + id);
                // Counter trace from loadNative, starting at 0: the first failure makes it 1,
                // requests the backup id and raises it to 3. A failure of the backup finds 3 and
                // moves to the next platform, and the count stays 3. A success sets the count back
                // to 0, so a later failure runs the backup retry again.
                if (adManagerNativeFailCount == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5admncutrom", "Admanage.customNativeAd(activity)");
                } else {
                    adManagerNativeFailCount = adManagerNativeFailCount + 1;
                }

                if (adManagerNativeFailCount == 1) {
                    Log.e("#5Admanage_2", adManagerNativeFailCount + "=" + id);
                    loadAdManagerNative(activity,AdConfig.getAdManagerNativeBackupId());
                    adManagerNativeFailCount = adManagerNativeFailCount + 1;
                    adManagerNativeFailCount = adManagerNativeFailCount + 1;
                }            }
        }).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Builds a new Ad Manager banner view with the given id: size "100" maps to LARGE_BANNER,
     * while "50" and any other size map to BANNER. On load it resets the counter and calls
     * showBanner, and failures follow the backup-then-next sequence below.
     */
    public static void loadAdManagerBanner(Activity activity, String id,String size) {
        adManagerBanner = new AdManagerAdView(activity);
        if (size.equals("50")){
            adManagerBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        }else if (size.equals("100")){

            adManagerBanner.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        }else {
            adManagerBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        }
        adManagerBanner.setAdUnitId(id);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adManagerBanner.loadAd(adRequest);
        adManagerBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adManagerBannerLoaded = false;
                // Trace from loadBanner, starting at 0: the first failure finds 0, so the count
                // becomes 1, the backup id is requested and the count is raised to 3 before that
                // request can report back. If the backup also fails, the count is 3, so
                // nextBannerPlatform runs and the count stays 3. Any count other than 3 is
                // incremented, so the check for 1 matches only the first failure.
                if (adManagerBannerFailCount == 3) {
                    nextBannerPlatform(activity,size);
                    Log.e("#1banadm", "admbanner.banner_cnt(activity)");
                } else {
                    adManagerBannerFailCount = adManagerBannerFailCount + 1;
                }
                Log.println(Log.ASSERT,"admbanner_cnt",adManagerBannerFailCount + "");
                if (adManagerBannerFailCount == 1) {
                    Log.e("#1banadmn_2", String.valueOf(adManagerBannerFailCount));
                    Log.println(Log.ASSERT,"admbanner_cnt11",adManagerBannerFailCount + "");
                    // The recursive call replaces adManagerBanner with a new view for the backup
                    // id, and the view that failed is no longer held by the field.
                    loadAdManagerBanner(activity,AdConfig.getAdManagerBannerBackupId(),size);
                    adManagerBannerFailCount = adManagerBannerFailCount + 1;
                    adManagerBannerFailCount = adManagerBannerFailCount + 1;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_adman_load",  adManagerBannerFailCount + "-" + AdConfig.getAdManagerBannerId());
                // Reset to 0, so a later failure of this source runs the backup retry again.
                adManagerBannerFailCount = 0;
                adManagerBannerLoaded = true;
                showBanner(activity, size);
            }
        });
    }

    /**
     * Admob counterpart of loadAdManagerNative. Its result also goes into adManagerNative, and the
     * same rule of destroying the old ad before replacing it applies.
     */
    public static void loadAdmobNative(Activity activity, String id) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, id);
        adLoaderBuilder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.e("#5nativAdmob_loadSqe", admobNativeFailCount + "=" + id);

                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                } else {
                    if (adManagerNative != null) {
                        adManagerNative.destroy();
                    }
                    admobNativeFailCount = 0;
                    adManagerNative = nativeAd;
                    showNative(activity);
                }
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        adLoaderBuilder.withNativeAdOptions(adOptions);
        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#5admob_fail", admobNativeFailCount + "=" + id);
                if (admobNativeFailCount == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5cutrom", "AdManager.customNativeAd(activity)");
                } else {
                    admobNativeFailCount = admobNativeFailCount + 1;
                }
                if (admobNativeFailCount == 1) {
                    Log.e("#5admob_2", String.valueOf(admobNativeFailCount));
                    loadAdmobNative(activity,AdConfig.getAdmobNativeBackupId());
                    admobNativeFailCount = admobNativeFailCount + 1;
                    admobNativeFailCount = admobNativeFailCount + 1;
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Admob counterpart of loadAdManagerBanner, with the same size mapping and counter sequence,
     * using admobBannerFailCount and the Admob backup id.
     */
    public static void loadAdmobBanner(Activity activity, String id, String size) {
        admobBanner = new com.google.android.gms.ads.AdView(activity);
        if (size.equals("50")){
            admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        }else if (size.equals("100")){
            admobBanner.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        }else {
            admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        }
        Log.e("#1ban_call_", admobBannerFailCount + "-" + id);
        admobBanner.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                admobBannerLoaded = false;
                Log.e("#1ban_adbb_fail", admobBannerFailCount + "-" + id);
                if (admobBannerFailCount == 3) {
                    Log.e("#1ban_next", "nextttt");
                    nextBannerPlatform(activity,size);
                } else {
                    admobBannerFailCount = admobBannerFailCount + 1;
                }
                Log.println(Log.ASSERT,"#1ban_1",admobBannerFailCount + "");
                Log.println(Log.ASSERT,"#1ban_2",admobBannerFailCount + "");

                if (admobBannerFailCount == 1) {
                    Log.e("#1banadmob_2", String.valueOf(admobBannerFailCount));
                    loadAdmobBanner(activity, AdConfig.getAdmobBannerBackupId(),size);
                    admobBannerFailCount = admobBannerFailCount + 1;
                    admobBannerFailCount = admobBannerFailCount + 1;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_admob_load1", String.valueOf(admobBanner));
                admobBannerFailCount = 0;
                admobBannerLoaded = true;
                showBanner(activity,size);
            }
        });

    }

    /**
     * Starts a rewarded load for the current rewardPlatform after resetting both counters. Codes
     * other than "1", "2" and "3" request nothing, and so does a null platform before
     * loadPlatforms has run.
     */
    public static void loadRewarded(Activity activity) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                admobRewardFailCount = 0;
                adManagerRewardFailCount = 0;
                if (rewardPlatform != null) {
                    if (rewardPlatform.equals("1")) {
                    loadFbRewarded(activity);
                } else if (rewardPlatform.equals("2")) {

                    loadAdmobRewarded(activity, AdConfig.getAdmobRewardedId());
                } else if (rewardPlatform.equals("3")) {
                    loadAdManagerRewarded(activity, AdConfig.getAdManagerRewardedId());
                }}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the comma-separated platform orders and selects the first entry of each
    public static void loadPlatforms(Activity activity) {
        // Each list is cleared and rebuilt, which discards any fallback progress. Entries are not
        // trimmed, so "2, 3" yields " 3", which matches no platform code.
        nativePlatformList.clear();
        String[] nativeCodes = AdConfig.getNativePlatforms().split(",");
        for (int i = 0; i < nativeCodes.length; i++) {
            nativePlatformList.add(nativeCodes[i]);
        }
        bannerPlatformList.clear();
        String[] bannerCodes = AdConfig.getBannerPlatforms().split(",");
        for (int i = 0; i < bannerCodes.length; i++) {
            bannerPlatformList.add(bannerCodes[i]);
        }
        interstitialPlatformList.clear();
        String[] interstitialCodes = AdConfig.getInterstitialPlatforms().split(",");
        for (int i = 0; i < interstitialCodes.length; i++) {
            interstitialPlatformList.add(interstitialCodes[i]);
        }
        rewardPlatformList.clear();
        String[] rewardCodes = AdConfig.getRewardPlatforms().split(",");
        for (int i = 0; i < rewardCodes.length; i++) {
            rewardPlatformList.add(rewardCodes[i]);
        }
        Log.e("#platform", nativePlatformList + "-" + bannerPlatformList + "-" + interstitialPlatformList + "-" + rewardPlatformList);
        // When a list comes out empty, the previous platform code for that type stays.
        if (nativePlatformList.size() != 0) {
            nativePlatform = nativePlatformList.get(0);
            Log.e("#platformnext_native1", nativePlatform);
        }
        if (bannerPlatformList.size() != 0) {
            bannerPlatform = bannerPlatformList.get(0);
            Log.e("#platformnext_banner", bannerPlatform);
        }
        if (interstitialPlatformList.size() != 0) {
            interstitialPlatform = interstitialPlatformList.get(0);
            Log.e("#platformnext_inte", interstitialPlatform);
        }
        if (rewardPlatformList.size() != 0) {
            rewardPlatform = rewardPlatformList.get(0);
            Log.e("#platformnext_reward", rewardPlatform);
        }
    }

    /**
     * Called so the caller can continue after a show method: at once when no ad is shown, or when
     * the ad closes. For rewarded ads it is called on close only when a reward was earned.
     */
    public interface AdCompletionCallback {
        void onComplete();
    }

}
