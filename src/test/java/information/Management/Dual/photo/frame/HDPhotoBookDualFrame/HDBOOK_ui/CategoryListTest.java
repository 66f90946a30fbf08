/*
 * Covers the category list screen against the local server, where categories 1 and 2 are of one
 * type and 3 and 4 of the other. CategoryPrefs.mode picks which type the list loads. A tap passes
 * the chosen category to the next screen through static fields, not intent extras. Offline, the
 * screen shows a dialog and the empty layout, and its try-again button reloads in place once the
 * network is back.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.NetworkInfo;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import server.LocalContentServer;
import unnamed.CategoryItem;
import unnamed.CategoryNames;
import unnamed.CategoryPrefs;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Rule
    public final LocalContentServer server = new LocalContentServer();

    /**
     * Sets the mode before the activity is built, since the screen reads it as it loads. It then
     * waits until the list has laid out rows, which means the server's answer has been shown.
     */
    private HDBOOK_frame_activity listed(int mode) throws Exception {
        CategoryPrefs.mode = mode;
        HDBOOK_frame_activity list = Robolectric.buildActivity(HDBOOK_frame_activity.class).setup().get();
        await(() -> list.recyclerView.getChildCount() > 0);
        return list;
    }

    /**
     * A set, because these checks are about which categories appear and not their order.
     */
    private static Set<String> ids(HDBOOK_frame_activity list) {
        Set<String> ids = new HashSet<>();
        for (CategoryItem item : list.primaryItems) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void modesPickTheCategoryType() throws Exception {
        // Mode 0 gives 1 and 2, mode 2 gives 3 and 4, and mode 3 gives all four.
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), ids(listed(0)));
        assertEquals(new HashSet<>(Arrays.asList("3", "4")), ids(listed(2)));
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4")), ids(listed(3)));
    }

    @Test
    public void aTapOpensThatCategorysFrames() throws Exception {
        HDBOOK_frame_activity list = listed(2);
        // Taps the second row; its id and name must reach CategoryPrefs.categoryId and
        // CategoryNames.name before the frames screen starts.
        tap(list.recyclerView, 1);
        assertEquals(list.primaryItems.get(1).getId(), CategoryPrefs.categoryId);
        assertEquals(list.primaryItems.get(1).getName(), CategoryNames.name);
        assertEquals(HDBOOK_all_frame.class.getName(), nextStartedClass(list));
    }

    @Test
    public void offlineShowsTheDialogAndTryAgainReloads() throws Exception {
        // In this data, mode 1 loads the same categories, 1 and 2, as mode 0.
        CategoryPrefs.mode = 1;
        NetworkInfo online = goOffline();
        HDBOOK_frame_activity list = Robolectric.buildActivity(HDBOOK_frame_activity.class).setup().get();
        assertEquals("Please turn on internet connection to continue", dialogMessage());
        // Null rather than empty: offline, the list is never loaded at all.
        assertNull(list.primaryItems);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        // The network comes back in the same activity; only the try-again click sends the request
        // again.
        goOnline(online);
        list.findViewById(R.id.btn_empty_try).performClick();
        await(() -> list.recyclerView.getChildCount() > 0);
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), ids(list));
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
    }
}
