/*
 * Gives the screen tests shared helpers: writing a PNG into public Pictures storage, running the
 * main looper and sending synthetic one- or two-finger touches. It also provides steps for getting
 * past the in-house interstitial dialog, polling for a loaded image and reading values from the
 * shipped settings.json asset. Fake content providers answer queries from a static row list.
 * Helpers that inspect results call idle() first, so work posted to the main looper has run before
 * they look.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** Shared steps of the screen tests: saved images, the interstitial step, started intents. */
public final class ScreensTestSupport {

    static final String PKG = "information.Management.Dual.photo.frame.HDPhotoBookDualFrame";
    static final String APP_NAME = "HD Photo Book Dual Frame";

    private ScreensTestSupport() {
    }

    /** Writes a 60x30 PNG into Pictures/<folder>/, as the editor's save does. */
    static String writePng(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // The 60x30 size makes the image wider than high, which awaitWide uses to tell the loaded
        // file from a square placeholder.
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Runs the tasks currently queued on the main looper, so posted callbacks take effect before a
     * test checks state.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a touch with one or two fingers (x, y pairs) to the view. */
    public static void touch(View view, int action, float... xy) {
        // Values are read as (x, y) pairs, one per finger, so an odd trailing value is dropped.
        // For example, touch(v, ACTION_DOWN, 10, 20) gives one pointer, id 0, at (10, 20). For a
        // second finger the caller must pass the full action value, including the pointer index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Runs the interstitial step: closes the in-house ad when one shows, as a user would. */
    static void passInterstitial() {
        // Idles first so a dialog whose showing was posted is up before the lookup. The isShowing
        // check skips an older dialog that getLatestDialog may still return after it closed.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View close = dialog.findViewById(R.id.imgClose);
            if (close != null) {
                close.performClick();
                // Idles again so work started by the close click, such as launching the next
                // screen, has run before callers read the started intent.
                idle();
            }
        }
    }

    /** Waits (up to 10 s) until the view shows a wider-than-high image, as the saved PNG is. */
    static boolean awaitWide(ImageView view) throws InterruptedException {
        // Each pass idles the looper so results posted by the image loader reach the view, then
        // sleeps 20 ms. On timeout it returns false instead of throwing, leaving the failure to
        // the caller's assertion.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Drawable shown = view.getDrawable();
            if (shown != null && shown.getIntrinsicWidth() > shown.getIntrinsicHeight()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static Intent nextStarted(Activity activity) {
        // Removes and returns the oldest intent the activity started, or null when none is queued,
        // so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** One value of the shipped settings file. */
    static String setting(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads and parses the whole asset on every call; getString throws JSONException when the
        // key is missing.
        try (InputStream in = context.getAssets().open("settings.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString(name);
        }
    }

    /** A provider that only answers queries. */
    abstract static class QueryProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            // Subclasses only have to answer query; the write methods accept nothing and report no
            // change.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A media store holding images by bucket name and file path; answers the bucket selection. */
    public static class MediaProvider extends QueryProvider {
        /**
         * Each entry is {bucket display name, file path}. The list is static, so every provider
         * instance sees the same rows until a test clears it.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < ROWS.size(); i++) {
                String[] row = ROWS.get(i);
                // Only args[0] is matched against the bucket name, so args must hold at least one
                // value. The selection text, uri and sort order are ignored.
                if (!row[0].equals(args[0])) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // _ID gets the entry's list index, the bucket name and file name come from the
                    // entry, and any other column gets the full path. Example: with {"Album",
                    // "/p/a.png"} as the first entry, projection {_ID, DISPLAY_NAME} and args
                    // {"Album"}, the query yields the row [0, "a.png"].
                    switch (projection[c]) {
                        case MediaStore.Images.Media._ID: values[c] = i; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: values[c] = row[0]; break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: values[c] = new File(row[1]).getName(); break;
                        default: values[c] = row[1];
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }
}
