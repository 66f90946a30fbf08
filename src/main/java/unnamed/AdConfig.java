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

    static int adsEnabled, customAdsEnabled, qurekaStatus, gameMode;
    static int interstitialInterval, interstitialLoaderEnabled, interstitialLoaderDelay;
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
    public static void load(JSONObject s) {
        try {
            adsEnabled = s.optInt("ads_enabled");
            customAdsEnabled = s.optInt("custom_ads_enabled");
            qurekaStatus = s.optInt("top_promo_enabled");
            gameMode = s.optInt("game_mode");
            interstitialInterval = s.optInt("interstitial_interval", 1);
            interstitialLoaderEnabled = s.optInt("interstitial_loader");
            interstitialLoaderDelay = s.optInt("interstitial_loader_delay_ms");
            bannerPlatforms = s.optString("banner_platforms");
            nativePlatforms = s.optString("native_platforms");
            interstitialPlatforms = s.optString("interstitial_platforms");
            rewardPlatforms = s.optString("reward_platforms");
            adBackgroundColor = s.optString("ad_background_color", null);
            accentColor = s.optString("accent_color", null);
            accentTextColor = s.optString("accent_text_color", null);
            nativeTextColor = s.optString("native_text_color", null);
            fbBannerId = s.optString("fb_banner_id");
            fbNativeId = s.optString("fb_native_id");
            fbInterstitialId = s.optString("fb_interstitial_id");
            fbRewardedId = s.optString("fb_rewarded_id");
            admobBannerId = s.optString("admob_banner_id");
            admobBannerBackupId = s.optString("admob_banner_backup_id");
            admobNativeId = s.optString("admob_native_id");
            admobNativeBackupId = s.optString("admob_native_backup_id");
            admobInterstitialId = s.optString("admob_interstitial_id");
            admobInterstitialBackupId = s.optString("admob_interstitial_backup_id");
            admobRewardedId = s.optString("admob_rewarded_id");
            admobRewardedBackupId = s.optString("admob_rewarded_backup_id");
            adManagerBannerId = s.optString("admanager_banner_id");
            adManagerBannerBackupId = s.optString("admanager_banner_backup_id");
            adManagerNativeId = s.optString("admanager_native_id");
            adManagerNativeBackupId = s.optString("admanager_native_backup_id");
            adManagerInterstitialId = s.optString("admanager_interstitial_id");
            adManagerInterstitialBackupId = s.optString("admanager_interstitial_backup_id");
            adManagerRewardedId = s.optString("admanager_rewarded_id");
            adManagerRewardedBackupId = s.optString("admanager_rewarded_backup_id");
            appOpenId = s.optString("app_open_id");
            categoryId = s.optString("start_category_id");
            contactEmail = s.optString("contact_email");
            privacyPolicyUrl = s.optString("privacy_url");
            gameLinkOne = s.optString("game_link_1");
            gameLinkTwo = s.optString("game_link_2");
            qurekaImageUrl = s.optString("top_promo_image");
            qurekaLink = s.optString("top_promo_link");
            AdHelper.adItems.clear();
            JSONArray items = s.optJSONArray("ad_items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                AdHelper.adItems.add(new AdItem(item.optString("title"), item.optString("description"),
                        item.optString("image_url"), item.optString("logo_url"), item.optString("button_text"),
                        item.optString("package_name"), item.optString("link")));
            }
        } catch (JSONException e) {
            Log.e("#settings", "" + e.getMessage());
        }
    }

    /** 1: ads are on. */
    public static int getAdsEnabled() {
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

    public static String getGameLinkOne() {
        return gameLinkOne;
    }

    public static String getGameLinkTwo() {
        return gameLinkTwo;
    }

    public static String getQurekaImageUrl() {
        return qurekaImageUrl;
    }

    public static String getQurekaLink() {
        return qurekaLink;
    }
}
