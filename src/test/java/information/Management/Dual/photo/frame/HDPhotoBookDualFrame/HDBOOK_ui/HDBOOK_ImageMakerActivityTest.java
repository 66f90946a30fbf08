/*
 * Covers the editor's tools from the state a tap in the frame list leaves. openEditor sets the
 * static category, frame URL and frame id, opens the visible editor, and waits for the frame image
 * to load over the photo. It checks a load by reading the Glide request stored on photoImageView.
 * Activities started for a result do not hand back results by themselves here, so each result is
 * passed on by hand with receiveResult. That keeps the editor, crop, flip, sticker-category and
 * sticker screens linked in order. Static holders shared across screens are reset before each
 * test.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.await;
import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.scrollToEndUntil;
import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.BrowseTestSupport.tap;
import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.passInterstitial;
import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.io.File;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalContentServer;
import unnamed.ApiConfig;
import unnamed.CategoryPrefs;
import unnamed.FrameView;
import unnamed.ImageHolder;
import unnamed.TextSticker;

/** The editor's tools, from the editor as a tap in a category's frame list opens it. */
@RunWith(RobolectricTestRunner.class)
public class HDBOOK_ImageMakerActivityTest {

    /**
     * Serves the category, frame and sticker lists and the frame images, and counts downloads per
     * frame.
     */
    @Rule
    public final LocalContentServer server = new LocalContentServer();

    private HDBOOK_ImageMakerActivity editor;

    /**
     * Clears static holders that other tests or screens set, so a picked sticker or cropped image
     * cannot carry over.
     */
    @Before
    public void resetEditorState() {
        HDBOOK_sticker.stickerDrawable = null;
        ImageHolder.croppedBitmap = null;
    }

    /** Sets what a tap on the frame in HDBOOK_all_frame sets, and opens the editor. */
    private void openEditor(String categoryId, String frameId) throws Exception {
        // The same three static fields that a frame tap in the frame list sets.
        CategoryPrefs.categoryId = categoryId;
        CategoryPrefs.selectedImageUrl = server.get().getBaseUrl() + "images/frame_" + frameId + ".png";
        ApiConfig.selectedFrameId = frameId;
        // visible() attaches the window, so views get real sizes; the gesture and middle-tap
        // checks below rely on this.
        editor = Robolectric.buildActivity(HDBOOK_ImageMakerActivity.class).setup().visible().get();
        awaitFrame(null);
    }

    /** Waits until a frame other than the one of the request given has been loaded over the photo. */
    private Request awaitFrame(Request old) throws Exception {
        // A new target for the same ImageView reads the Glide request already stored on that view,
        // so this sees whatever request the editor set last.
        Supplier<Request> request = () -> new DrawableImageViewTarget(editor.photoImageView).getRequest();
        // Waits until a different request is in place and complete. With null as old, this returns
        // once any frame has loaded.
        await(() -> request.get() != old && request.get() != null && request.get().isComplete());
        return request.get();
    }

    @Test
    public void frameToolPagesFramesAndPutsTheTappedOneInPlace() throws Exception {
        openEditor("1", "101");
        // Returns at once, since openEditor already waited; it keeps the first request to tell a
        // later frame from it.
        Request first = awaitFrame(null);
        editor.themeLayout.performClick();
        assertEquals(View.VISIBLE, editor.frameTabLayout.getVisibility());
        // The frame panel loads its first six frames; the second page arrives when the list shows
        // its end. It is added to the same adapter, giving 8 in all.
        await(() -> editor.frameRecycler.getAdapter() != null);
        RecyclerView.Adapter<?> firstPage = editor.frameRecycler.getAdapter();
        // 6 frames a page: the second page comes as the list shows its end, into the same adapter.
        await(() -> editor.quoteList.size() == 8);
        assertSame(firstPage, editor.frameRecycler.getAdapter());
        // The third frame, 103, becomes the selected frame, and a new request replaces the first
        // one on the photo.
        tap(editor.frameRecycler, 2);
        assertEquals(server.get().getBaseUrl() + "images/frame_103.png", CategoryPrefs.selectedImageUrl);
        assertEquals("103", ApiConfig.selectedFrameId);
        awaitFrame(first);
        // The empty third page sets noQuotesFound.
        scrollToEndUntil(editor.frameRecycler, () -> editor.noQuotesFound);

        // The first back press only closes the open panel.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.frameTabLayout.getVisibility());
        assertFalse(editor.isFinishing());
        // Paged to its end, then opened again: the panel lists and pages the frames from the start.
        editor.themeLayout.performClick();
        await(() -> editor.quoteList.size() == 8);
        editor.onBackPressed();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void premiumFrameIsAppliedOnlyAfterTheRewardedStep() throws Exception {
        // Category 4 has two frames here, and the second one needs the rewarded step.
        openEditor("4", "401");
        Request first = awaitFrame(null);
        editor.themeLayout.performClick();
        await(() -> editor.quoteList.size() == 2);
        // A tap on the premium frame shows a preview dialog and records its id, 402. The photo
        // still shows the first request, so nothing is applied yet.
        tap(editor.frameRecycler, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals("402", ApiConfig.selectedFrameId);
        assertSame(first, new DrawableImageViewTarget(editor.photoImageView).getRequest());

        // The dialog's showim button, followed by the interstitial, closes the dialog and loads
        // the new frame.
        preview.findViewById(R.id.showim).performClick();
        passInterstitial();
        assertFalse(preview.isShowing());
        awaitFrame(first);
    }

    /** Picks the gallery image through the chooser and the result launcher; returns the crop screen. */
    private HDBOOK_ImageCutActivity pickAndOpenCut() {
        // The chooser's first item starts ACTION_PICK. Its answer carries a content URI that the
        // PickedImages provider resolves to a file, and the editor then starts the crop screen
        // with request code 4.
        editor.pickImageLayout.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://editor.test/1")));
        IntentForResult cut = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(4, cut.requestCode);
        return Robolectric.buildActivity(HDBOOK_ImageCutActivity.class, cut.intent).setup().get();
    }

    @Test
    public void photoToolCropsFlipsAndPlacesThePickedImage() throws Exception {
        // Registers the provider that answers the picked URI; its path points at a PNG written
        // into a Camera folder.
        Robolectric.setupContentProvider(PickedImages.class, "editor.test");
        PickedImages.path = ScreensTestSupport.writePng("Camera", "picked.png");
        openEditor("1", "101");

        HDBOOK_ImageCutActivity cut = pickAndOpenCut();
        // As loaded from that file, the picked bitmap is 60 px wide.
        assertEquals(60, ImageHolder.pickedBitmap.getWidth());
        // A 1:1 crop of it gives 30 x 30.
        cut.findViewById(R.id.button1_1).performClick();
        cut.findViewById(R.id.buttonDone).performClick();
        passInterstitial();
        assertTrue(cut.isFinishing());
        Bitmap cropped = ImageHolder.croppedBitmap;
        assertEquals(30, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
        // Passes the crop screen's result back to the editor by hand, which then starts the flip
        // screen.
        shadowOf(editor).receiveResult(cut.getIntent(), shadowOf(cut).getResultCode(), null);

        IntentForResult flipRequest = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(HDBOOK_flip_activity.class.getName(), flipRequest.intent.getComponent().getClassName());
        HDBOOK_flip_activity flip = Robolectric.buildActivity(HDBOOK_flip_activity.class, flipRequest.intent).setup().get();
        // Flipping makes a new mirrored bitmap; Done stores that same object in ImageHolder, and
        // the editor then places it in the photo frame.
        flip.flipView.performClick();
        Bitmap mirrored = ((BitmapDrawable) flip.imageView.getDrawable()).getBitmap();
        assertNotSame(cropped, mirrored);
        flip.doneView.performClick();
        assertSame(mirrored, ImageHolder.croppedBitmap);
        shadowOf(editor).receiveResult(flipRequest.intent, shadowOf(flip).getResultCode(), null);
        assertSame(mirrored, ((BitmapDrawable) editor.photoFrameView.getImage()).getBitmap());

        // One finger moves the photo, two pinch-zoom it.
        float[] before = values(editor.photoFrameView.getPhotoMatrix());
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, 130, 110);
        touch(editor.stickerView, MotionEvent.ACTION_UP, 130, 110);
        float[] moved = values(editor.photoFrameView.getPhotoMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 10, moved[Matrix.MTRANS_Y], 0.01);
        // A pinch from 40 px apart to 80 px apart doubles the photo's x scale.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor.stickerView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, 80, 100, 160, 100);
        assertEquals(moved[Matrix.MSCALE_X] * 2, values(editor.photoFrameView.getPhotoMatrix())[Matrix.MSCALE_X], 0.01);

        // Cancel in the crop screen leaves the photo; Remove clears it.
        Object placed = editor.photoFrameView.getImage();
        // Cancelling the crop starts no flip screen and leaves the placed image as it was; the
        // Remove tool then clears it.
        cut = pickAndOpenCut();
        cut.findViewById(R.id.buttonCancel).performClick();
        shadowOf(editor).receiveResult(cut.getIntent(), shadowOf(cut).getResultCode(), null);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertSame(placed, editor.photoFrameView.getImage());
        editor.removeLayout.performClick();
        assertNull(editor.photoFrameView.getImage());
    }

    @Test
    public void textToolAddsAndChangesATextSticker() throws Exception {
        openEditor("1", "101");
        // The text panel opens with empty text in black, and picking a font with no text only
        // shows a toast.
        editor.textLayout.performClick();
        assertEquals(View.VISIBLE, editor.textTabLayout.getVisibility());
        assertEquals("", editor.textEditText.getText().toString());
        assertEquals(Color.BLACK, editor.textEditText.getCurrentTextColor());
        clickItem(editor.fontRecycler, 1);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        // Font 1 and colour 2 (red) are applied to the edit field, which acts as the preview.
        editor.textEditText.setText("Hello");
        clickItem(editor.fontRecycler, 1);
        clickItem(editor.colorRecycler, 2);
        Typeface font = editor.textEditText.getTypeface();
        assertNotNull(font);
        assertEquals(Color.RED, editor.textEditText.getCurrentTextColor());
        // Done makes a text sticker, added in the middle of the sticker view, and closes the
        // panel.
        editor.doneButton.performClick();
        TextSticker sticker = editor.pendingTextSticker;
        assertEquals(View.GONE, editor.textTabLayout.getVisibility());

        // A tap on the sticker (added in the middle) opens it again.
        tapMiddle(editor.stickerView);
        assertSame(sticker, editor.selectedTextSticker);
        assertEquals(View.VISIBLE, editor.textTabLayout.getVisibility());
        assertEquals("Hello", editor.textEditText.getText().toString());
        assertEquals(Color.RED, editor.textEditText.getCurrentTextColor());
        assertSame(font, editor.textEditText.getTypeface());
        // Done on a reopened sticker changes that same sticker in place.
        editor.textEditText.setText("Hello again");
        editor.doneButton.performClick();
        assertSame(sticker, editor.pendingTextSticker);
        assertEquals("Hello again", sticker.getText());
        assertEquals(Color.RED, sticker.getTextColor());
        assertSame(font, sticker.getTypeface());

        // Without a colour picked, the text is black.
        editor.textLayout.performClick();
        editor.textEditText.setText("Hi");
        editor.doneButton.performClick();
        assertNotSame(sticker, editor.pendingTextSticker);
        assertEquals(Color.BLACK, editor.pendingTextSticker.getTextColor());
    }

    @Test
    public void stickerToolAddsThePickedSticker() throws Exception {
        openEditor("1", "101");
        // Nothing is in the middle of the sticker view before a sticker is added.
        assertFalse(stickerInMiddle());
        editor.stickerLayout.performClick();
        // The sticker tool opens the category screen with request code 5.
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5, request.requestCode);
        HDBOOK_cat_sticker categories = Robolectric.buildActivity(HDBOOK_cat_sticker.class, request.intent).setup().visible().get();
        // Three categories; the loop takes the first whose premium flag is "off", so the tap opens
        // its stickers with no extra step.
        await(() -> categories.categories.size() == 3);
        int free = 0;
        while (!"off".equals(categories.categories.get(free).getPremium())) {
            free++;
        }
        tap(categories.categoryList, free);
        // The category screen opens the sticker screen for a result, and a tap on a sticker
        // finishes it. Its result is then passed to the category screen, which finishes too, and
        // from there to the editor.
        Intent open = shadowOf(categories).getNextStartedActivityForResult().intent;
        HDBOOK_sticker stickers = Robolectric.buildActivity(HDBOOK_sticker.class, open).setup().visible().get();
        await(() -> stickers.stickers.size() > 0);
        tap(stickers.recyclerView, 0);
        await(stickers::isFinishing);
        shadowOf(categories).receiveResult(open, shadowOf(stickers).getResultCode(), null);
        assertTrue(categories.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(categories).getResultCode(), null);
        // Lets the editor add the sticker before the probe.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stickerInMiddle());
    }

    @Test
    public void saveStoresThePngSendsTheDownloadAndOpensTheShareScreen() throws Exception {
        // The frame id is changed after opening so the download count can be checked for frame
        // 102.
        openEditor("1", "101");
        ApiConfig.selectedFrameId = "102";
        // Save shows a dialog with a preview image; the watermark is visible while the dialog is
        // up and hidden again on cancel.
        editor.saveImageLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.awimg)).getDrawable());
        assertEquals(View.VISIBLE, HDBOOK_ImageMakerActivity.addWatermarkLayout.getVisibility());
        dialog.findViewById(R.id.cancledialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, HDBOOK_ImageMakerActivity.addWatermarkLayout.getVisibility());

        // With the watermark: saved at once.
        editor.saveImageLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.svadd).performClick();
        assertEquals(View.VISIBLE, HDBOOK_ImageMakerActivity.addWatermarkLayout.getVisibility());
        awaitSaved();
        await(() -> server.get().getDownloads("102") == 1);

        // Without it: hidden, and saved after the rewarded step.
        ImageHolder.savedImagePath = null;
        editor.saveImageLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.svno).performClick();
        assertEquals(View.GONE, HDBOOK_ImageMakerActivity.addWatermarkLayout.getVisibility());
        passInterstitial();
        awaitSaved();
        await(() -> server.get().getDownloads("102") == 2);

        // A file that can't be written: no share screen, and the user is told.
        File folder = new File(ImageHolder.savedImagePath).getParentFile();
        assertTrue(folder.renameTo(new File(folder.getPath() + ".old")) && folder.createNewFile());
        ImageHolder.savedImagePath = null;
        editor.saveImageLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.svadd).performClick();
        // Waits for the save to end before checking that nothing was recorded or started and that
        // the user got a toast.
        await(() -> !FrameView.isSaving);
        assertNull(ImageHolder.savedImagePath);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until both the saved path and the started share screen are in place. It then checks
     * the file is a non-empty PNG in the app's folder under Pictures, and waits for the saving
     * flag to clear so the next save can start.
     */
    private void awaitSaved() throws Exception {
        await(() -> ImageHolder.savedImagePath != null && shadowOf(editor).peekNextStartedActivity() != null);
        File saved = new File(ImageHolder.savedImagePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HD Photo Book Dual Frame"),
                saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
        assertEquals(HDBOOK_ImageSaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        await(() -> !FrameView.isSaving);
    }

    /**
     * Probes with onInterceptTouchEvent, which returns true here only when a touch-down in the
     * middle lands on a sticker.
     */
    private boolean stickerInMiddle() {
        float x = editor.stickerView.getWidth() / 2f, y = editor.stickerView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        return editor.stickerView.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void tapMiddle(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Idles first so the list has laid out its view holders before the lookup.
     */
    private static void clickItem(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The nine matrix entries, read by Matrix constants such as MTRANS_X.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** The media store as the gallery's answer reaches it: the picked image's file path. */
    public static class PickedImages extends ScreensTestSupport.QueryProvider {
        /**
         * Set by the test before the editor queries it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
    }
}
