/*
 * Covers the creations screen and the preview it opens. MediaProvider stands in for the media
 * store and serves rows of folder name and file path. Only rows in the app's own folder are
 * listed, in the order the store gives them. A tap passes an interstitial step and then opens the
 * preview, whose buttons share the tapped file. With no images, the screen shows its no-image text
 * and hides the ad area.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** The creations list and the preview it opens. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * Idles the main looper after setup, because the images are listed after creation rather than
     * during it.
     */
    private static HDBOOK_CreationActivity openCreations() {
        HDBOOK_CreationActivity screen = Robolectric.buildActivity(HDBOOK_CreationActivity.class).setup().get();
        idle();
        return screen;
    }

    @Test
    public void listsAppImagesAndTapOpensPreview() throws Exception {
        // Three rows, one of them in another folder; the rows are in place before the provider is
        // registered, so its first query sees them.
        String first = writePng(APP_NAME, "a.png");
        String second = writePng(APP_NAME, "b.png");
        MediaProvider.ROWS.clear();
        MediaProvider.ROWS.add(new String[]{APP_NAME, first});
        MediaProvider.ROWS.add(new String[]{"Camera", writePng("Camera", "c.png")});
        MediaProvider.ROWS.add(new String[]{APP_NAME, second});
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);

        HDBOOK_CreationActivity screen = openCreations();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Two items: the one in the other folder is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.noImage).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlay_ad).getVisibility());

        // Position 1 is the second app row, so the preview must open the file from "b.png".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap goes through the interstitial step first; the preview starts only after it.
        passInterstitial();
        Intent open = nextStarted(screen);
        assertEquals(HDBOOK_preview_activity.class.getName(), open.getComponent().getClassName());

        // The preview shows the tapped image and shares it like the share screen.
        HDBOOK_preview_activity preview = Robolectric.buildActivity(HDBOOK_preview_activity.class, open).setup().get();
        // The image loads asynchronously, so it is awaited before sharing.
        assertTrue(awaitWide(preview.fullImage));
        // The share text joins the app name with the store address built from PKG.
        String text = "Created by :- " + APP_NAME + "\nhttp://play.google.com/store/apps/details?id=" + PKG;
        preview.findViewById(R.id.sharebtn).performClick();
        // The share button starts a chooser, so the real send intent is the chooser's
        // EXTRA_INTENT.
        Intent send = nextStarted(preview).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(second, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // These buttons each send the file to one named package. The third button checks that its
        // app is installed: until installPackage runs, it shows a toast and starts nothing.
        preview.findViewById(R.id.instagram_btn).performClick();
        assertEquals("com.instagram.android", nextStarted(preview).getPackage());
        preview.findViewById(R.id.whatsapp_btn).performClick();
        Intent whatsapp = nextStarted(preview);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(second, ((Uri) whatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        preview.findViewById(R.id.fb_btn).performClick();
        assertEquals("Facebook is not installed in device.", ShadowToast.getTextOfLatestToast());
        ShareScreenTest.installPackage("com.facebook.katana");
        preview.findViewById(R.id.fb_btn).performClick();
        assertEquals("com.facebook.katana", nextStarted(preview).getPackage());

        preview.findViewById(R.id.ic_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void noImagesShowsTextAndHidesAd() {
        // An empty store: the adapter is still set, but with no items.
        MediaProvider.ROWS.clear();
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        HDBOOK_CreationActivity screen = openCreations();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noImage).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlay_ad).getVisibility());
    }
}
