/*
 * Robolectric tests of the sticker picker: the category list, the premium preview dialog, the
 * paged three-column sticker grid and the retry after going offline. The loads are real requests
 * to the local content server, and the tests wait on view or field conditions through the helpers
 * imported from BrowseTestSupport. The sticker screen is built without extras and gets its
 * category from the static CategoryPrefs.categoryId. The chosen image comes back in the static
 * HDBOOK_sticker.stickerDrawable, so each test sets or clears these statics before relying on
 * them.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import server.LocalContentServer;
import unnamed.CategoryItem;
import unnamed.CategoryPrefs;
import unnamed.FrameItem;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    @Rule
    public final LocalContentServer server = new LocalContentServer();

    /**
     * Finds a category's adapter position by id, so that taps do not depend on the order the
     * server returns. An unknown id fails the test with the id as the message.
     */
    private static int indexOf(HDBOOK_cat_sticker list, String id) {
        for (int i = 0; i < list.categories.size(); i++) {
            if (list.categories.get(i).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void premiumCategoryGoesThroughThePreviewOthersOpenAtOnceAndTheListClosesOnReturn() throws Exception {
        HDBOOK_cat_sticker list = Robolectric.buildActivity(HDBOOK_cat_sticker.class).setup().get();
        // Three bound children means all three of the server's categories are listed.
        await(() -> list.categoryList.getChildCount() == 3);

        // Category 11 is the premium one: the tap only opens a preview dialog, and nothing starts
        // until the dialog's showim view is clicked.
        tap(list.categoryList, indexOf(list, "11"));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        preview.findViewById(R.id.showim).performClick();
        // The premium screen is started for result with request code 123, and the id is passed
        // both as an extra and in the static categoryId. The preview is dismissed as it starts.
        IntentForResult premium = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(123, premium.requestCode);
        assertEquals("11", premium.intent.getStringExtra("stickercatid"));
        assertEquals("11", CategoryPrefs.categoryId);
        assertFalse(preview.isShowing());

        // Category 10 opens HDBOOK_sticker straight away with the category's name. The latest
        // dialog is still the earlier preview, which shows that no new dialog was opened.
        tap(list.categoryList, indexOf(list, "10"));
        IntentForResult plain = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(HDBOOK_sticker.class.getName(), plain.intent.getComponent().getClassName());
        assertEquals("Hearts", plain.intent.getStringExtra("sticker_name"));
        assertEquals(preview, ShadowDialog.getLatestDialog());

        // Delivering RESULT_OK for the sticker request makes the list finish and pass RESULT_OK on
        // to its own caller.
        shadowOf(list).receiveResult(plain.intent, Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void stickersComeInThreeColumnsPageByPageAndATapReturnsTheDownloadedImage() throws Exception {
        // Set before setup because the screen is built with no intent extras.
        CategoryPrefs.categoryId = "10";
        HDBOOK_sticker stickers = Robolectric.buildActivity(HDBOOK_sticker.class).setup().get();
        // Keeps scrolling to the end, which asks for the next page, until the screen sets
        // noResults.
        scrollToEndUntil(stickers.recyclerView, () -> stickers.noResults);
        assertEquals(3, ((GridLayoutManager) stickers.recyclerView.getLayoutManager()).getSpanCount());
        List<String> ids = new ArrayList<>();
        for (FrameItem item : stickers.stickers) {
            ids.add(item.getId());
        }
        // All eight ids arrive in server order with none repeated across pages, and the page
        // counter stands at 3 once loading stops.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"), ids);
        assertEquals(3, stickers.page);

        // Cleared so that the later assertion proves this tap produced the drawable.
        HDBOOK_sticker.stickerDrawable = null;
        // A slow image (held for a second, then cut off) leaves the screen answering meanwhile.
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The server socket has a backlog of 1 on loopback. This thread accepts one connection,
        // holds it for a second without answering, then try-with-resources closes both sockets.
        new Thread(() -> {
            try (ServerSocket closed = slow; Socket held = slow.accept()) {
                Thread.sleep(1000);
            } catch (Exception e) {
                // nothing more to hold
            }
        }).start();
        // Position 4 is swapped for an item whose image URL is the stalled socket, and set returns
        // the original 1005 item so it can be put back.
        FrameItem sticker = stickers.stickers.set(4, new FrameItem("1005", "http://localhost:" + slow.getLocalPort() + "/slow.png", null, null));
        tap(stickers.recyclerView, 4);
        // The tap returns without finishing, so the download is not waiting on the main thread for
        // the stalled connection.
        assertFalse(stickers.isFinishing());
        stickers.stickers.set(4, sticker);
        // Tapping the restored item fetches its real image, and the screen finishes once the
        // drawable is stored.
        tap(stickers.recyclerView, 4);
        await(stickers::isFinishing);
        assertEquals(48, HDBOOK_sticker.stickerDrawable.getBitmap().getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
    }

    @Test
    public void tryAgainAfterNoConnectionListsTheCategoriesAndHidesTheEmptyMessage() throws Exception {
        // The returned network info is what goOnline takes back to restore the connection.
        NetworkInfo online = goOffline();
        HDBOOK_cat_sticker list = Robolectric.buildActivity(HDBOOK_cat_sticker.class).setup().get();
        // With no connection, the empty layout shows in place of the list.
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());

        goOnline(online);
        // The retry button loads the categories again, and the empty layout is hidden once they
        // are bound.
        list.tryButton.performClick();
        await(() -> list.categoryList.getChildCount() == 3);
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
    }
}
