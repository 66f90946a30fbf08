/*
 * Checks the settings screen and the about, privacy and contact screens it leads to. Each
 * navigating tap goes through the interstitial step before its intent is read, and the share and
 * rate buttons build store links from the package name. The privacy page loads its URL from
 * settings.json and passes the page text to the screen through a JavaScript interface. Rate falls
 * back to a web link when no store app resolves the market URI.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** Settings and the about, privacy and contact screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Has no scheme, so each check prepends the one it expects: https in share and mail texts,
     * http in the rate fallback.
     */
    private static final String STORE_WEB = "://play.google.com/store/apps/details?id=" + PKG;

    /**
     * intent may be null, giving a default launch; idling after setup lets work posted during
     * startup run before the checks.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Taps a button that leads on after the interstitial step and returns the screen it opens. */
    private static Intent tapThroughAd(Activity screen, int id, Class<?> expected) {
        screen.findViewById(id).performClick();
        passInterstitial();
        Intent next = nextStarted(screen);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Returns the started intent so a caller can later open that screen with it, as is done
        // with the about screen below.
        return next;
    }

    @Test
    public void settingsOpensItsScreensSharesAndRates() {
        HDBOOK_setting_activity settings = open(HDBOOK_setting_activity.class, null);
        Intent about = tapThroughAd(settings, R.id.about, HDBOOK_about_activity.class);
        tapThroughAd(settings, R.id.privacy, HDBOOK_privacy_activity.class);
        tapThroughAd(settings, R.id.contact, HDBOOK_contact_activity.class);

        settings.findViewById(R.id.share).performClick();
        // Share starts a chooser, so the text is read from the intent it wraps.
        Intent send = nextStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hey check out " + APP_NAME + " app at: https" + STORE_WEB, send.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + PKG, nextStarted(settings).getData().toString());

        HDBOOK_about_activity aboutScreen = open(HDBOOK_about_activity.class, about);
        aboutScreen.findViewById(R.id.layBack).performClick();
        assertTrue(aboutScreen.isFinishing());
    }

    @Test
    public void privacyLoadsPageFromSettings() throws Exception {
        HDBOOK_privacy_activity privacy = open(HDBOOK_privacy_activity.class, null);
        String url = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(setting("privacy_url"), url);
        // The interface must be registered under "INTERFACE", and processContent must carry
        // @JavascriptInterface, since WebView exposes only annotated methods to page scripts. Here
        // it is called by reflection, as the page's script would call it.
        Object holder = shadowOf((WebView) privacy.findViewById(R.id.webView)).getJavascriptInterface("INTERFACE");
        Method processContent = holder.getClass().getMethod("processContent", String.class);
        assertTrue(processContent.isAnnotationPresent(JavascriptInterface.class));
        processContent.invoke(holder, "Policy text");
        // Idles so a text update posted to the main thread lands before the check.
        idle();
        assertEquals("Policy text", ((TextView) privacy.findViewById(R.id.contentView)).getText().toString());
        privacy.findViewById(R.id.layBack).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void contactMailsPrivacyAndRate() throws Exception {
        HDBOOK_contact_activity contact = open(HDBOOK_contact_activity.class, null);
        contact.findViewById(R.id.email).performClick();
        Intent mail = nextStarted(contact);
        assertEquals("mailto:" + setting("contact_email"), mail.getDataString());
        assertEquals(APP_NAME, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Share it :https" + STORE_WEB, mail.getStringExtra(Intent.EXTRA_TEXT));

        tapThroughAd(contact, R.id.privacy, HDBOOK_privacy_activity.class);
        contact.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + PKG, nextStarted(contact).getData().toString());
    }

    @Test
    public void rateFallsBackToWebWithoutStore() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that nothing resolves fails, so the market
        // link fails and the screens' fallback runs. Only the http store page has a resolver, the
        // fake browser, so that is the intent that starts, for both contact and settings.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http" + STORE_WEB)), browser);
        HDBOOK_contact_activity contact = open(HDBOOK_contact_activity.class, null);
        contact.findViewById(R.id.rate).performClick();
        assertEquals("http" + STORE_WEB, nextStarted(contact).getData().toString());
        HDBOOK_setting_activity settings = open(HDBOOK_setting_activity.class, null);
        settings.findViewById(R.id.rate).performClick();
        assertEquals("http" + STORE_WEB, nextStarted(settings).getData().toString());
    }
}
