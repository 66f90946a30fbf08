/*
 * Robolectric tests of the ad flow on the app's screens, under settings in which every network ad
 * load fails, so each waterfall ends with an in-house item from AdHelper.adItems. Screens are
 * opened with setup followed by a main-looper idle, because the load failures and the fallbacks
 * arrive as posted callbacks. Assertions then read the views the fallback inflated, the dialogs it
 * showed and the intents the screen started. Static AdManager state is reset before each test,
 * while AdConfig and adItems are changed only inside the tests that need it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.HDBOOK_SplashActivity;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.HDBOOK_StartActivity;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.HDBOOK_about_activity;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.HDBOOK_setting_activity;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import server.LocalContentServer;

/** The ads that the shipped settings call for, through the app's screens: every network stand-in fails. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public final LocalContentServer server = new LocalContentServer();

    /** AdManager keeps its state in static fields; each test starts as the app does. */
    @Before
    public void resetAdState() {
        // The interstitial test counts clicks from zero, so a leftover count from another test
        // would move the dialog to a different click.
        AdManager.interstitialCallCount = 0;
        AdManager.customInterstitialEnabled = false;
        AdManager.fbInterstitial = null;
        AdManager.adManagerInterstitial = null;
        AdManager.fbRewardedInterstitial = null;
        AdManager.admobRewardedAd = null;
        AdManager.customInterstitialIndex = AdManager.customNativeIndex = AdManager.customSmallNativeIndex = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after setup runs the posted load failures, so the fallback views exist before the
     * test reads them.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type).setup().get();
        idle();
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The in-house item whose title the ad view shows. */
    private static AdItem shown(View ad, int titleId) {
        // Matches by title because the view shows only texts. Whichever item was picked is
        // accepted, and its other fields are then checked against the view.
        String title = text(ad, titleId);
        for (AdItem item : AdHelper.adItems) {
            if (item.getTitle().equals(title)) {
                return item;
            }
        }
        throw new AssertionError("no in-house item titled " + title);
    }

    private static void assertOpened(Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private static String platformState() {
        // Joins the platform id and both banner fail counters: for example, 2:3:0 means platform 2
        // with the first counter at 3.
        return AdManager.bannerPlatform + ":" + AdManager.admobBannerFailCount + ":" + AdManager.adManagerBannerFailCount;
    }

    @Test
    public void bannerWaterfallTriesEachBackupOnceThenShowsTheInHouseBanner() {
        // Opening the settings screen and idling runs the whole banner waterfall down to the
        // in-house banner.
        HDBOOK_setting_activity screen = open(HDBOOK_setting_activity.class);
        ViewGroup banner = screen.findViewById(R.id.relAd_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.native_banner_ad_container).getVisibility());
        assertEquals(1, banner.getChildCount());
        View ad = banner.getChildAt(0);
        AdItem item = shown(ad, R.id.tvTitlesml);
        assertEquals(item.getDescription(), text(ad, R.id.tvDescriptionsml));
        assertEquals(item.getButtonText(), text(ad, R.id.button));
        assertEquals(Color.parseColor(AdConfig.getAdBackgroundColor()),
                ((ColorDrawable) ad.findViewById(R.id.native_bg).getBackground()).getColor());
        assertEquals(Color.parseColor(AdConfig.getNativeTextColor()),
                ((TextView) ad.findViewById(R.id.tvTitlesml)).getCurrentTextColor());
        // "100" is the regular layout, with the item's banner image.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.imgBanner).getVisibility());
        // Not installed: the button opens the item's link.
        ad.findViewById(R.id.button).performClick();
        assertEquals(item.getLink(), shadowOf(screen).getNextStartedActivity().getDataString());

        // The order again, one answer at a time, for the "50" size.
        AdManager.loadPlatforms(screen);
        // Starts a fresh waterfall. Its answers are posted to the main looper and have not run
        // yet, so the first recorded state is platform 1 with no failures.
        HDBOOK_setting_activity.loadBannerAd(screen, "50");
        List<String> states = new ArrayList<>(Arrays.asList(platformState()));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time and recording only changed states captures each step of the
        // waterfall, which a plain idle would pass over in one go.
        while (!looper.isIdle()) {
            looper.runOneTask();
            if (!platformState().equals(states.get(states.size() - 1))) {
                states.add(platformState());
            }
        }
        // "1" fails at once; "2" and "3" fail, try their backup id (count 3) and fail again; "4" is in-house.
        assertEquals(Arrays.asList("1:0:0", "2:0:0", "2:3:0", "3:0:0", "3:0:3", "4:0:0"), states);
        // "50" takes the short layout, which has no room for the banner image.
        assertEquals(View.GONE, banner.getChildAt(0).findViewById(R.id.imgBanner).getVisibility());
    }

    @Test
    public void nativeWaterfallFillsTheNativeSlotFromAnInHouseItem() {
        HDBOOK_about_activity screen = open(HDBOOK_about_activity.class);

        // Platform 4, the in-house step, is where the native waterfall stops once the network
        // steps have failed.
        assertEquals("4", AdManager.nativePlatform);
        ViewGroup slot = screen.findViewById(R.id.relAd_bignative);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
        View ad = slot.getChildAt(0);
        AdItem item = shown(ad, R.id.tvTitle);
        assertEquals(item.getDescription(), text(ad, R.id.tvDescription));
        assertEquals(item.getButtonText(), text(ad, R.id.button));
        assertEquals(Color.parseColor(AdConfig.getAccentTextColor()),
                ((TextView) ad.findViewById(R.id.button)).getCurrentTextColor());
        // Here the whole ad view takes the click, where the banner test clicked its button.
        ad.performClick();
        assertEquals(item.getLink(), shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyNthInterstitialShowsTheInHouseDialogWhichGoesOnWhenClosedOrFollowed() {
        // One item, an app that is installed: its button opens the app.
        AdHelper.adItems.subList(1, AdHelper.adItems.size()).clear();
        AdItem item = AdHelper.adItems.get(0);
        // Registering a launcher activity under the item's package makes the app count as
        // installed, so the button launches it rather than the link.
        ComponentName app = new ComponentName(item.getPackageName(), item.getPackageName() + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, launcher);

        HDBOOK_setting_activity screen = open(HDBOOK_setting_activity.class);
        View about = screen.findViewById(R.id.about);
        // n is the configured interval: after the first click, every nth click shows the dialog in
        // place of going on at once.
        int n = AdConfig.getInterstitialInterval();
        about.performClick(); // the first call only starts the order, so it goes on at once
        assertOpened(screen, HDBOOK_about_activity.class);
        idle();
        // The idle lets the first call's load finish, after which the in-house interstitial is
        // enabled.
        assertTrue(AdManager.customInterstitialEnabled);

        Runnable goOnAtOnce = () -> {
            // Clicks 1 to n-1 of a cycle go on at once, so the click that follows is the nth and
            // shows the dialog.
            for (int call = 1; call < n; call++) {
                about.performClick();
                assertOpened(screen, HDBOOK_about_activity.class);
            }
        };
        // The three rounds leave the dialog three ways: by the close icon, by the button and by
        // back.
        for (int round = 0; round < 3; round++) { // closed, followed, left with back
            goOnAtOnce.run();
            about.performClick();
            // Nothing has started yet, because the caller's action waits until the dialog is
            // dismissed.
            assertNull(shadowOf(screen).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View view = dialog.getWindow().getDecorView();
            assertEquals(item.getTitle(), text(view, R.id.tvTitle));
            assertEquals(item.getDescription(), text(view, R.id.tvDescription));
            assertEquals(item.getButtonText(), text(view, R.id.button));
            assertEquals("Google Play", text(view, R.id.adtype_name));

            if (round == 2) {
                // Back dismisses the dialog, and the idle runs the continuation it posted.
                dialog.onBackPressed();
                idle();
            } else {
                view.findViewById(round == 0 ? R.id.imgClose : R.id.button).performClick();
            }
            assertFalse(dialog.isShowing());
            if (round == 1) { // latest first: the item's app, opened after the caller went on
                assertEquals(app, shadowOf(screen).getNextStartedActivity().getComponent());
            }
            // In every round, the caller's screen opens once the dialog is gone.
            assertOpened(screen, HDBOOK_about_activity.class);
        }

        // A loaded network ad shows after the loader, though the new request has replaced it by then.
        boolean[] shown = {false};
        // An anonymous subclass that reports a loaded ad and records the show() call sits in the
        // cached interstitial field.
        AdManager.fbInterstitial = new InterstitialAd(screen, AdConfig.getFbInterstitialId()) {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public boolean show() {
                return shown[0] = true;
            }
        };
        goOnAtOnce.run();
        about.performClick();
        // The show runs only after the loader delay, so the clock must be moved on by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdConfig.getInterstitialLoaderDelay()));
        assertTrue(shown[0]);

        // No in-house item to fill the dialog: it closes and the caller goes on.
        AdHelper.adItems.clear();
        goOnAtOnce.run();
        about.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOpened(screen, HDBOOK_about_activity.class);
    }

    @Test
    public void topPromoImageAndGameRowFollowTheirSettings() throws Exception {
        HDBOOK_setting_activity settings = open(HDBOOK_setting_activity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_topque).getVisibility());
        settings.findViewById(R.id.top_qureka).performClick();
        assertEquals(AdConfig.getQurekaLink(), shadowOf(settings).getNextStartedActivity().getDataString());
        // AdConfig fields are static, so the change applies to screens opened later in this test.
        AdConfig.qurekaStatus = 0;
        assertEquals(View.GONE, open(HDBOOK_setting_activity.class).findViewById(R.id.rel_topque).getVisibility());

        HDBOOK_StartActivity start = open(HDBOOK_StartActivity.class);
        // Drains every intent the start screen started on its own, so that the next read is the
        // one from the click.
        while (shadowOf(start).getNextStartedActivity() != null) {
            // screens the start screen opened by itself
        }
        assertEquals(View.VISIBLE, start.findViewById(R.id.lay_game).getVisibility());
        start.findViewById(R.id.pl1).performClick();
        assertEquals(AdConfig.getGameLinkOne(), shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.pl2).performClick();
        assertEquals(AdConfig.getGameLinkTwo(), shadowOf(start).getNextStartedActivity().getDataString());
        AdConfig.gameMode = 0;
        assertEquals(View.GONE, open(HDBOOK_StartActivity.class).findViewById(R.id.lay_game).getVisibility());
    }

    @Test
    public void adsOffHideTheContainersAndEveryActionGoesOnAtOnce() {
        AdConfig.adsEnabled = 0;
        HDBOOK_setting_activity settings = open(HDBOOK_setting_activity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.rlay_ad).getVisibility());
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.relAd_banner)).getChildCount());
        // Interval plus one clicks would reach the dialog if ads were on, yet every click must
        // still open the about screen.
        for (int call = 0; call <= AdConfig.getInterstitialInterval(); call++) {
            settings.findViewById(R.id.about).performClick();
            assertOpened(settings, HDBOOK_about_activity.class);
            idle();
        }
        // No dialog was created at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, open(HDBOOK_about_activity.class).findViewById(R.id.rlay_native).getVisibility());
        boolean[] rewarded = {false};
        // With ads off, the callback runs before showRewarded returns.
        AdManager.showRewarded(settings, () -> rewarded[0] = true);
        assertTrue(rewarded[0]);
        // The splash waits the same five seconds, without the app-open step.
        AdHelper.appOpenDone = false;
        HDBOOK_SplashActivity splash = open(HDBOOK_SplashActivity.class);
        // Exactly five seconds reach the start screen here, and appOpenDone stays false because
        // the app-open step is skipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpened(splash, HDBOOK_StartActivity.class);
        assertFalse(AdHelper.appOpenDone);
    }
}
