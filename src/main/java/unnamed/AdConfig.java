/*
 * Static store of the ad and start-screen settings. load fills every field from one JSONObject,
 * and the getters return them to the rest of the app. Before load runs, the switches are 0 and the
 * strings are null. After a load, a missing key gives 0 for the switches, 1 for the interstitial
 * interval, null for the colours and "" for the other strings. The fields are package-private, so
 * classes in this package can read them without the getters.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad settings, read once at start from assets/settings.json (see load). Switches are 1 for on;
 * platform orders are comma lists of "1" (Audience Network), "2" (AdMob), "3" (Ad Manager) and
 * "4" (in-house ads); colours are "#RRGGBB" strings.
 */
public class AdConfig {

    /**
     * The switches are 0 when their key is missing, so an empty settings file turns every feature
     * off.
     */
    static int adsEnabled, customAdsEnabled, qurekaStatus, gameMode;
    static int interstitialInterval, interstitialLoaderEnabled, interstitialLoaderDelay;
    /**
     * Comma lists such as "2,1"; empty when the key is missing.
     */
    static String bannerPlatforms, nativePlatforms, interstitialPlatforms, rewardPlatforms;
    static String adBackgroundColor, accentColor, accentTextColor, nativeTextColor;
    static String fbBannerId, fbNativeId, fbInterstitialId, fbRewardedId;
    static String admobBannerId, admobBannerBackupId, admobNativeId, admobNativeBackupId,
            admobInterstitialId, admobInterstitialBackupId, admobRewardedId, admobRewardedBackupId;
    static String adManagerBannerId, adManagerBannerBackupId, adManagerNativeId, adManagerNativeBackupId,
            adManagerInterstitialId, adManagerInterstitialBackupId, adManagerRewardedId,
            adManagerRewardedBackupId, appOpenId;
    static String categoryId, contactEmail, privacyPolicyUrl, gameLinkOne, gameLinkTwo,
            qurekaImageUrl, qurekaLink;

    /** Reads every ad value and the in-house ad items (into AdHelper.adItems) from the settings file. */
    public static void load(JSONObject settings) {
        // optInt and optString never throw. Only getJSONObject inside the item loop can throw, and
        // then every scalar value is already set.
        try {
            adsEnabled = settings.optInt("ads_enabled");
            customAdsEnabled = settings.optInt("custom_ads_enabled");
            // The field name and the key differ: qurekaStatus comes from "top_promo_enabled".
            qurekaStatus = settings.optInt("top_promo_enabled");
            gameMode = settings.optInt("game_mode");
            // The fallback is 1, so a missing key gives an interval of 1 rather than 0.
            interstitialInterval = settings.optInt("interstitial_interval", 1);
            interstitialLoaderEnabled = settings.optInt("interstitial_loader");
            interstitialLoaderDelay = settings.optInt("interstitial_loader_delay_ms");
            bannerPlatforms = settings.optString("banner_platforms");
            nativePlatforms = settings.optString("native_platforms");
            interstitialPlatforms = settings.optString("interstitial_platforms");
            rewardPlatforms = settings.optString("reward_platforms");
            // A null fallback lets callers tell an unset colour from one given as "".
            adBackgroundColor = settings.optString("ad_background_color", null);
            accentColor = settings.optString("accent_color", null);
            accentTextColor = settings.optString("accent_text_color", null);
            nativeTextColor = settings.optString("native_text_color", null);
            fbBannerId = settings.optString("fb_banner_id");
            fbNativeId = settings.optString("fb_native_id");
            fbInterstitialId = settings.optString("fb_interstitial_id");
            fbRewardedId = settings.optString("fb_rewarded_id");
            admobBannerId = settings.optString("admob_banner_id");
            admobBannerBackupId = settings.optString("admob_banner_backup_id");
            admobNativeId = settings.optString("admob_native_id");
            admobNativeBackupId = settings.optString("admob_native_backup_id");
            admobInterstitialId = settings.optString("admob_interstitial_id");
            admobInterstitialBackupId = settings.optString("admob_interstitial_backup_id");
            admobRewardedId = settings.optString("admob_rewarded_id");
            admobRewardedBackupId = settings.optString("admob_rewarded_backup_id");
            adManagerBannerId = settings.optString("admanager_banner_id");
            adManagerBannerBackupId = settings.optString("admanager_banner_backup_id");
            adManagerNativeId = settings.optString("admanager_native_id");
            adManagerNativeBackupId = settings.optString("admanager_native_backup_id");
            adManagerInterstitialId = settings.optString("admanager_interstitial_id");
            adManagerInterstitialBackupId = settings.optString("admanager_interstitial_backup_id");
            adManagerRewardedId = settings.optString("admanager_rewarded_id");
            adManagerRewardedBackupId = settings.optString("admanager_rewarded_backup_id");
            appOpenId = settings.optString("app_open_id");
            // categoryId comes from "start_category_id".
            categoryId = settings.optString("start_category_id");
            contactEmail = settings.optString("contact_email");
            privacyPolicyUrl = settings.optString("privacy_url");
            gameLinkOne = settings.optString("game_link_1");
            gameLinkTwo = settings.optString("game_link_2");
            // The qureka image and link come from the "top_promo_image" and "top_promo_link" keys.
            qurekaImageUrl = settings.optString("top_promo_image");
            qurekaLink = settings.optString("top_promo_link");
            // Clearing first means a second load replaces the items instead of adding to them.
            AdHelper.adItems.clear();
            JSONArray items = settings.optJSONArray("ad_items");
            // When "ad_items" is missing or not an array, items is null, the loop is skipped and
            // the list stays empty.
            for (int i = 0; items != null && i < items.length(); i++) {
                // An entry that is not an object throws here. The loop stops, and the items read
                // before it stay in the list.
                JSONObject item = items.getJSONObject(i);
                // Any field missing from an item comes back as "".
                AdHelper.adItems.add(new AdItem(item.optString("title"), item.optString("description"),
                        item.optString("image_url"), item.optString("logo_url"), item.optString("button_text"),
                        item.optString("package_name"), item.optString("link")));
            }
        } catch (JSONException e) {
            // The values assigned before the failure stay in place.
            Log.e("#settings", "" + e.getMessage());
        }
    }

    /** 1: ads are on. */
    public static int getAdsEnabled() {
        // 0 when the key is missing or load has not run.
        return adsEnabled;
    }

    /** 1: the in-house ads (platform "4") are on. */
    public static int getCustomAdsEnabled() {
        return customAdsEnabled;
    }

    /** 1: the top promo image is shown. */
    public static int getQurekaStatus() {
        return qurekaStatus;
    }

    /** 1: the start screen shows the game row. */
    public static int getGameMode() {
        return gameMode;
    }

    /** Only every Nth interstitial call tries to show an ad. */
    public static int getInterstitialInterval() {
        return interstitialInterval;
    }

    /** 1: a loader shows for getInterstitialLoaderDelay() ms before a network interstitial. */
    public static int getInterstitialLoaderEnabled() {
        return interstitialLoaderEnabled;
    }

    /**
     * In milliseconds; 0 when the key is missing.
     */
    public static int getInterstitialLoaderDelay() {
        return interstitialLoaderDelay;
    }

    public static String getBannerPlatforms() {
        return bannerPlatforms;
    }

    public static String getNativePlatforms() {
        return nativePlatforms;
    }

    public static String getInterstitialPlatforms() {
        return interstitialPlatforms;
    }

    public static String getRewardPlatforms() {
        return rewardPlatforms;
    }

    /** Background of the banner and native containers; null when not set. */
    public static String getAdBackgroundColor() {
        // Null when the key is missing, unlike the id getters, which return "".
        return adBackgroundColor;
    }

    /** Ad buttons and labels. */
    public static String getAccentColor() {
        return accentColor;
    }

    public static String getAccentTextColor() {
        return accentTextColor;
    }

    /** Titles and descriptions of native ads. */
    public static String getNativeTextColor() {
        return nativeTextColor;
    }

    public static String getFbBannerId() {
        return fbBannerId;
    }

    public static String getFbNativeId() {
        return fbNativeId;
    }

    public static String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public static String getFbRewardedId() {
        return fbRewardedId;
    }

    /**
     * Each network id is "" when its key is missing.
     */
    public static String getAdmobBannerId() {
        return admobBannerId;
    }

    public static String getAdmobBannerBackupId() {
        return admobBannerBackupId;
    }

    public static String getAdmobNativeId() {
        return admobNativeId;
    }

    public static String getAdmobNativeBackupId() {
        return admobNativeBackupId;
    }

    public static String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public static String getAdmobInterstitialBackupId() {
        return admobInterstitialBackupId;
    }

    public static String getAdmobRewardedId() {
        return admobRewardedId;
    }

    public static String getAdmobRewardedBackupId() {
        return admobRewardedBackupId;
    }

    public static String getAdManagerBannerId() {
        return adManagerBannerId;
    }

    public static String getAdManagerBannerBackupId() {
        return adManagerBannerBackupId;
    }

    public static String getAdManagerNativeId() {
        return adManagerNativeId;
    }

    public static String getAdManagerNativeBackupId() {
        return adManagerNativeBackupId;
    }

    public static String getAdManagerInterstitialId() {
        return adManagerInterstitialId;
    }

    public static String getAdManagerInterstitialBackupId() {
        return adManagerInterstitialBackupId;
    }

    public static String getAdManagerRewardedId() {
        return adManagerRewardedId;
    }

    public static String getAdManagerRewardedBackupId() {
        return adManagerRewardedBackupId;
    }

    /**
     * showAppOpenAd in MyAppControl loads its ad with this id.
     */
    public static String getAppOpenId() {
        return appOpenId;
    }

    /** The category the start screen's main button opens. */
    public static String getCategoryId() {
        return categoryId;
    }

    public static String getContactEmail() {
        return contactEmail;
    }

    public static String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * AdHelper.openPlatformOne opens this link; AdHelper.openPlatformTwo opens the next one.
     */
    public static String getGameLinkOne() {
        return gameLinkOne;
    }

    public static String getGameLinkTwo() {
        return gameLinkTwo;
    }

    /**
     * AdHelper.loadTopQureka loads this image with Glide, showing a placeholder until it arrives.
     */
    public static String getQurekaImageUrl() {
        return qurekaImageUrl;
    }

    /**
     * Opened through an ACTION_VIEW intent when the top promo image is tapped.
     */
    public static String getQurekaLink() {
        return qurekaLink;
    }
}
