/*
 * Covers paging in the frame list for category "1", whose eight frames come six to a page. Page
 * one arrives on open, and each scroll to the end asks for the next page until an empty page sets
 * noMoreItems. A tap stores the frame's image URL and id in static fields and opens the editor.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalContentServer;
import unnamed.ApiConfig;
import unnamed.CategoryNames;
import unnamed.CategoryPrefs;
import unnamed.FrameItem;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Rule
    public final LocalContentServer server = new LocalContentServer();

    @Test
    public void framesComePageByPageAsTheListScrollsUntilAnEmptyPageAndATapOpensTheEditor() throws Exception {
        CategoryPrefs.categoryId = "1";
        CategoryNames.name = "Love";
        HDBOOK_all_frame frames = Robolectric.buildActivity(HDBOOK_all_frame.class).setup().get();
        // The first page: six frames.
        await(() -> frames.frameItems.size() == 6);
        // Each scroll to the end asks for one more page. The second page brings 107 and 108, and
        // the empty third page stops the paging.
        scrollToEndUntil(frames.frameList, () -> frames.noMoreItems);
        List<String> ids = new ArrayList<>();
        for (FrameItem item : frames.frameItems) {
            ids.add(item.getId());
        }
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108"), ids);
        // Three pages were requested, counting the empty one.
        assertEquals(3, frames.currentPage);
        assertEquals(8, frames.frameList.getAdapter().getItemCount());

        // Scrolls back first, so the row at position 1 has a view for tap to find.
        frames.frameList.scrollToPosition(0);
        tap(frames.frameList, 1);
        // The URL is the server's base URL plus images/frame_<id>.png, here for the second frame,
        // 102.
        assertEquals(server.get().getBaseUrl() + "images/frame_102.png", CategoryPrefs.selectedImageUrl);
        assertEquals("102", ApiConfig.selectedFrameId);
        assertEquals(HDBOOK_ImageMakerActivity.class.getName(), nextStartedClass(frames));
    }
}
