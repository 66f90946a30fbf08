/*
 * Robolectric tests of the launch path: the splash screen hands off to the start screen, and then
 * the start screen's back handling, once-a-day update check and permission request are checked.
 * The rule gives each test a fresh local content server and points the app's server setting at it
 * before the test body runs. splashUntil builds a splash, moves the main looper's clock on by the
 * given time and returns whatever activity that splash started. Tests then compare screens by the
 * class name in that intent. Static flags and shared preferences written by one activity are seen
 * by the next one built in the same test.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.LocalContentServer;
import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The test compares lists, so this order must match the request exactly, and the same array is
     * granted later to show that the request is skipped once all three are held.
     */
    private static final String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"};

    /**
     * JUnit needs the rule field to be public. Its before() starts the server on a free port and
     * sets ApiConfig.serverUrl, and its after() stops it.
     */
    @Rule
    public final LocalContentServer server = new LocalContentServer();

    /**
     * The result comes from this splash's own shadow, so an activity started by an earlier splash
     * whose timer fires during a later idle is not returned. It is null if nothing was started in
     * the elapsed time.
     */
    private Intent splashUntil(Duration elapsed) {
        HDBOOK_SplashActivity splash = Robolectric.buildActivity(HDBOOK_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(elapsed);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensStartScreenAfterFiveSecondsThroughTheAppOpenStep() {
        // The flag is static and may already be true from another test, and the last assertion
        // needs to see it change.
        AdHelper.appOpenDone = false;
        // 4900 ms is just under the five-second wait, so nothing may start yet. The second splash
        // is given 6 s, which is past it.
        assertNull(splashUntil(Duration.ofMillis(4900)));
        Intent next = splashUntil(Duration.ofSeconds(6));
        assertEquals(HDBOOK_StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdHelper.appOpenDone);
    }

    @Test
    public void backPressAsksAgainBeforeLeaving() {
        HDBOOK_StartActivity start = Robolectric.buildActivity(HDBOOK_StartActivity.class).setup().get();
        // The first press only shows the toast, and the activity must not finish until a second
        // press follows.
        start.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void updateCheckRunsOncePerDay() {
        ActivityController<HDBOOK_StartActivity> first = Robolectric.buildActivity(HDBOOK_StartActivity.class).setup();
        // Idling runs the posted update check, which stores today's date under the key date in the
        // Update preferences.
        shadowOf(Looper.getMainLooper()).idle();
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
        assertEquals(today, first.get().getSharedPreferences("Update", 0).getString("date", null));
        assertNotNull(first.get().appUpdateManager);
        // The snackbar text view is absent, so no update prompt was shown here.
        assertNull(first.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));
        // This second start screen is built after the date was stored on the same day, so it skips
        // the check and its update manager stays null.
        HDBOOK_StartActivity second = Robolectric.buildActivity(HDBOOK_StartActivity.class).setup().get();
        assertNull(second.appUpdateManager);
    }

    @Test
    public void startScreenAsksForTheMediaPermissionsUntilGranted() {
        HDBOOK_StartActivity asking = Robolectric.buildActivity(HDBOOK_StartActivity.class).setup().get();
        assertEquals(Arrays.asList(MEDIA_PERMISSIONS),
                Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
        Application app = RuntimeEnvironment.getApplication();
        // Granting on the application's shadow affects the permission checks of screens built
        // later, so the next start screen finds all three granted and requests nothing.
        shadowOf(app).grantPermissions(MEDIA_PERMISSIONS);
        HDBOOK_StartActivity granted = Robolectric.buildActivity(HDBOOK_StartActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
