/*
 * Checks the screen shown after the editor saves an image. @Before writes a 60x30 PNG and puts its
 * path in the static ImageHolder.savedImagePath that the screen reads; each test then opens the
 * screen, which shows a rate dialog at once. The tests cover the loaded image, the chooser and
 * per-app share intents that carry the path and a fixed text, and creation and home navigation
 * through the interstitial. They also cover the toasts and the web store link used when apps or
 * the store are missing.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import unnamed.ImageHolder;

/** The share screen the editor's save opens, and its rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    /**
     * Unlike the settings tests, this constant includes the http scheme, matching the link in the
     * share text.
     */
    private static final String STORE_WEB = "http://play.google.com/store/apps/details?id=" + PKG;
    private String path;

    @Before
    public void saveImage() throws Exception {
        path = writePng(APP_NAME, "20240101_120000.png");
        // Static field the screen reads, so it must be set before open() builds the screen.
        ImageHolder.savedImagePath = path;
    }

    private HDBOOK_ImageSaveActivity open() {
        HDBOOK_ImageSaveActivity screen = Robolectric.buildActivity(HDBOOK_ImageSaveActivity.class).setup().get();
        idle();
        return screen;
    }

    private static AlertDialog rateDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsImageSharesItAndLeads() throws Exception {
        HDBOOK_ImageSaveActivity screen = open();
        // The review request fails (no store), so the app's own rate dialog shows; its positive
        // button opens the store page.
        rateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + PKG, nextStarted(screen).getData().toString());

        // The saved file is loaded (60x30, not the square placeholder).
        assertTrue(awaitWide(screen.shareImage));

        String text = "Created by :- " + APP_NAME + "\n" + STORE_WEB;
        screen.findViewById(R.id.sharebtn).performClick();
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(path, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Each row pairs a button id name, looked up at runtime through getIdentifier, with the
        // package its share intent must target.
        String[][] apps = {{"instagram_btn", "com.instagram.android"}, {"whatsapp_btn", "com.whatsapp"},
                {"fb_btn", "com.facebook.katana"}};
        // Only the third package is installed before the loop. In missingAppsAndStoreFallBack,
        // where none is installed and activity checking is on, the second and third buttons show
        // toasts instead.
        installPackage("com.facebook.katana");
        for (String[] app : apps) {
            screen.findViewById(screen.getResources().getIdentifier(app[0], "id", PKG)).performClick();
            Intent sent = nextStarted(screen);
            assertEquals(app[1], sent.getPackage());
            assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(path, ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        }

        screen.findViewById(R.id.creation).performClick();
        passInterstitial();
        assertEquals(HDBOOK_CreationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        HDBOOK_ImageSaveActivity again = open();
        again.findViewById(R.id.imgHome).performClick();
        passInterstitial();
        Intent home = nextStarted(again);
        assertEquals(HDBOOK_StartActivity.class.getName(), home.getComponent().getClassName());
        // Masks out the other flags, so only whether CLEAR_TOP is set is checked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(again.isFinishing());
    }

    @Test
    public void missingAppsAndStoreFallBack() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on and a resolver only for the https store page, the market link
        // fails and the web fallback is the intent that starts. Here the fallback uses https,
        // unlike the settings and contact screens.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(app.getPackageManager())
                .addActivityIfNotPresent(new android.content.ComponentName("browser", "browser.Main"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PKG)), browser);
        HDBOOK_ImageSaveActivity screen = open();

        // No store app: the rate button falls back to the web page.
        rateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, nextStarted(screen).getData().toString());

        screen.findViewById(R.id.whatsapp_btn).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.fb_btn).performClick();
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
    }

    static void installPackage(String name) {
        // Registers the package with the shadow package manager so the app sees it as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
