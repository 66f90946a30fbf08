/*
 * Drives the app's home screen under Robolectric, with a LocalContentServer JUnit rule active
 * around each test. The tests check that the category row fills and that a tap opens that
 * category's frames. They check that each home button starts its screen and sets the static choice
 * fields (CategoryPrefs, CategoryNames) the next screen reads. They also check that denied
 * permissions or lost connectivity stop navigation. Each test builds the screen through home(),
 * which empties the started-activity queue so later checks see only intents caused by the test's
 * own clicks.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import server.LocalContentServer;
import unnamed.CategoryItem;
import unnamed.CategoryNames;
import unnamed.CategoryPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String[] PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"};

    @Rule
    public final LocalContentServer server = new LocalContentServer();

    /**
     * Creates, starts and resumes the activity via setup(). Intents started during that startup
     * are cleared here; otherwise the first getNextStartedActivity call could return one of them
     * instead of the click's result.
     */
    private HDBOOK_StartActivity home() {
        HDBOOK_StartActivity home = Robolectric.buildActivity(HDBOOK_StartActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    @Test
    public void categoriesFillTheRowAndATapOpensThatCategoryUnderItsName() throws Exception {
        HDBOOK_StartActivity home = home();
        // Waits until the list has laid-out children before reading allItems, so the id check does
        // not run against an empty list.
        await(() -> home.recyclerView.getChildCount() > 0);
        Set<String> ids = new HashSet<>();
        for (CategoryItem item : home.allItems) {
            ids.add(item.getId());
        }
        // Compared as sets, so the order of ids and any duplicates don't matter; exactly the ids 1
        // to 4 must appear.
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4")), ids);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) home.recyclerView.getLayoutManager()).getOrientation());

        // Index 1 of allItems is taken as the item at adapter position 1, so the tap and the
        // expected name and frame id refer to the same category.
        CategoryItem tapped = home.allItems.get(1);
        tap(home.recyclerView, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HDBOOK_all_frame.class.getName(), next.getComponent().getClassName());
        HDBOOK_all_frame frames = Robolectric.buildActivity(HDBOOK_all_frame.class, next).setup().get();
        assertEquals(tapped.getName(), frames.categoryNameView.getText().toString());
        await(() -> frames.frameItems.size() > 0);
        // the catalog numbers a category's frames from its id: category 3 has 301, 302
        assertEquals(tapped.getId() + "01", frames.frameItems.get(0).getId());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Permissions are granted first; without them the button requests permissions and opens
        // app settings instead, as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        HDBOOK_StartActivity home = home();
        noAdDue();
        home.findViewById(R.id.start).performClick();
        assertEquals(HDBOOK_all_frame.class.getName(), nextStartedClass(home));
        assertEquals("1", CategoryPrefs.categoryId);
        assertEquals(home.getString(R.string.title), CategoryNames.name);

        // buttons and modes pair up by index: the first button must set mode 0, the second 2 and
        // the third 3, and each opens the same frame screen.
        int[] buttons = {R.id.all_photo_editing, R.id.festivasl, R.id.seeall};
        int[] modes = {0, 2, 3};
        for (int i = 0; i < buttons.length; i++) {
            noAdDue();
            home.findViewById(buttons[i]).performClick();
            assertEquals(HDBOOK_frame_activity.class.getName(), nextStartedClass(home));
            assertEquals(modes[i], CategoryPrefs.mode);
        }
        noAdDue();
        home.findViewById(R.id.creation).performClick();
        assertEquals(HDBOOK_CreationActivity.class.getName(), nextStartedClass(home));
        noAdDue();
        home.findViewById(R.id.setting).performClick();
        assertEquals(HDBOOK_setting_activity.class.getName(), nextStartedClass(home));
    }

    @Test
    public void withoutPermissionsAButtonAsksAndOpensAppSettingsAndOfflineShowsTheDialog() {
        // Granting before creation lets the assertion below confirm that startup with permissions
        // requests none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        HDBOOK_StartActivity home = home();
        assertNull(shadowOf(home).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        home.findViewById(R.id.start).performClick();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getData().toString());
        // Clears the settings intent so the final assertNull checks only what the offline click
        // starts.
        shadowOf(home).clearNextStartedActivities();

        // Permissions are still denied at this point; the offline click must show the connection
        // dialog and start nothing.
        goOffline();
        home.findViewById(R.id.festivasl).performClick();
        assertEquals("Please turn on internet connection to continue", dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
