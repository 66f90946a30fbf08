/*
 * Covers the ways a browse screen can fail against the local content server. A key the server
 * rejects shows a dialog with the server's message and leaves the list empty. Code -2 shows the
 * message in a toast. A base URL that nothing answers on shows the server-error text. With no
 * network, the no-connection text appears at once and no list is ever filled. Each case waits on
 * the main looper until the screen reacts.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;
import server.ContentServer;
import server.LocalContentServer;
import unnamed.ApiConfig;
import unnamed.CategoryPrefs;

@RunWith(RobolectricTestRunner.class)
public class BrowseErrorsTest {

    @Rule
    public final LocalContentServer server = new LocalContentServer();

    @Test
    public void aWrongKeyShowsTheUnauthorisedDialogWithTheServersMessage() throws Exception {
        // A key the server does not accept, which makes it answer with the wrong-key code.
        ApiConfig.serverKey = "not-the-key";
        // Mode 3 lists both category types, so the rejection comes from the key and not from the
        // mode.
        CategoryPrefs.mode = 3;
        HDBOOK_frame_activity list = Robolectric.buildActivity(HDBOOK_frame_activity.class).setup().get();
        await(() -> dialogMessage() != null);
        assertEquals("Unauthorized access: this app's key is not valid", dialogMessage());
        assertTrue(list.primaryItems.isEmpty());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
    }

    @Test
    public void codeMinusTwoShowsTheServersMessage() throws Exception {
        // A category the server does not know; its -2 answer names the id in the message.
        CategoryPrefs.categoryId = "999";
        HDBOOK_all_frame frames = Robolectric.buildActivity(HDBOOK_all_frame.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such frame category: 999", ShadowToast.getTextOfLatestToast());
        assertTrue(frames.frameItems.isEmpty());
    }

    @Test
    public void aServerThatIsDownShowsTheServerError() throws Exception {
        // A server started and stopped at once leaves a base URL that nothing answers on, so the
        // request fails.
        ContentServer down = ContentServer.start(0);
        down.stop();
        ApiConfig.serverUrl = down.getBaseUrl();
        CategoryPrefs.categoryId = "10";
        HDBOOK_sticker stickers = Robolectric.buildActivity(HDBOOK_sticker.class).setup().get();
        await(() -> stickers.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(stickers.getString(R.string.err_server), stickers.emptyText.getText().toString());
    }

    @Test
    public void withoutNetworkTheStickersShowNoConnectionAndSendNothing() throws Exception {
        goOffline();
        CategoryPrefs.categoryId = "10";
        HDBOOK_sticker stickers = Robolectric.buildActivity(HDBOOK_sticker.class).setup().get();
        // Checked straight after setup with no waiting: the offline text is set while the screen
        // is being created.
        assertEquals(stickers.getString(R.string.err_internet_not_conn), stickers.emptyText.getText().toString());
        // settle gives any request time to come back; with no network, none is sent, so the list
        // stays empty and no adapter is ever set.
        settle();
        assertTrue(stickers.stickers.isEmpty());
        assertNull(stickers.recyclerView.getAdapter());
    }
}
