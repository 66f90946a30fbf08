/*
 * Drives the sticker view with touch events built by hand and checks two things: the sticker's
 * bounds, read through its matrix, and the order of the listener callbacks. Each test starts from
 * addSticker, which lays out a fresh view and adds one sticker, so the first recorded event is
 * always "added". Positions are in view pixels, and the view is expected to centre the new
 * sticker.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_sticker;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.touch;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DrawableSticker;
import unnamed.Sticker;

/** The sticker view's gestures and controls, on a 400 x 400 view with a 100 x 100 sticker in the middle. */
@RunWith(RobolectricTestRunner.class)
public class HDBOOK_StickerViewTest {

    /**
     * Callback names in the order they fire; the first test compares the whole list, so both order
     * and count matter.
     */
    private final List<String> events = new ArrayList<>();
    private HDBOOK_StickerView view;
    private Sticker sticker;

    @Before
    public void addSticker() {
        view = new HDBOOK_StickerView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setStickerListener(new HDBOOK_StickerView.StickerEventListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragged"); }
            public void onStickerTouchedDown(Sticker s) { events.add("down"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("double"); }
        });
        // A blank 100 x 100 bitmap, so its own coordinates map onto the 150..250 box once it is
        // centred in the 400 x 400 view.
        sticker = new DrawableSticker(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.addSticker(sticker);
    }

    @Test
    public void eachGestureMovesTheStickerAndFiresItsCallback() {
        // Centred: (400 - 100) / 2 = 150 on each axis.
        assertEquals(new RectF(150, 150, 250, 250), bounds());
        // A one-step drag of (+30, +10) from the middle moves the box to 180..280 by 160..260.
        drag(200, 200, 230, 210);
        assertEquals(new RectF(180, 160, 280, 260), bounds());
        // Two taps at one spot with 100 ms between them: the expected list shows the second as
        // "clicked" followed by "double".
        tap(230, 210);
        SystemClock.sleep(100);
        tap(230, 210);
        // A pinch: the fingers start 20 px apart (220 and 240) and end 40 px apart (210 and 250).
        // That doubles the size, taking the width from 100 to 200.
        touch(view, MotionEvent.ACTION_DOWN, 220, 210);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 220, 210, 240, 210);
        touch(view, MotionEvent.ACTION_MOVE, 210, 210, 250, 210);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 210, 210, 250, 210);
        touch(view, MotionEvent.ACTION_UP, 210, 210);
        assertEquals(200, bounds().width(), 0.01);
        // The corners after the zoom, read as x, y pairs; the taps below land on the right-top and
        // left-top corners.
        float[] c = sticker.getCorners();
        // A tap on the right-top corner flips the sticker; the expected list records it as
        // "flipped" with no "down".
        tap(c[2], c[3]);
        assertTrue(sticker.isFlipped());
        // A tap on the left-top corner deletes the sticker, so the spot it covered no longer hits
        // anything.
        tap(c[0], c[1]);
        assertFalse(stickerAt(230, 210));
        // Each touch-down on the sticker body adds "down" before the gesture's own callback; the
        // corner taps add only their own event.
        assertEquals(List.of("added", "down", "dragged", "down", "clicked", "down", "clicked", "double",
                "down", "zoomed", "flipped", "deleted"), events);
    }

    @Test
    public void constrainedStickerStaysInTheView() {
        // When constrained, a drag of (+400, -300) that would carry the sticker out of the view
        // stops at the edges: right edge at 400 and top at 0.
        view.setConstrained(true);
        drag(200, 200, 600, -100);
        assertEquals(new RectF(300, 0, 400, 100), bounds());
    }

    @Test
    public void hiddenControlsAreNeitherDrawnNorTouchable() {
        // With the controls shown, the view draws four lines and two circles around the sticker.
        Recorder shown = new Recorder();
        view.draw(shown);
        assertEquals(4, shown.lines);
        assertEquals(2, shown.circles);
        view.setControlsHidden(true);
        Recorder hidden = new Recorder();
        view.draw(hidden);
        assertEquals(0, hidden.lines + hidden.circles);
        // With the controls hidden, only the sticker's bitmap is drawn, once.
        assertEquals(1, hidden.bitmaps);
        // (150, 150) is the sticker's left-top corner, where the first test deleted it; with
        // hidden controls the tap deletes nothing.
        tap(150, 150);
        assertTrue(stickerAt(200, 200));
        assertFalse(events.contains("deleted"));
    }

    /**
     * The sticker's own 100 x 100 box, mapped through its matrix into view coordinates.
     */
    private RectF bounds() {
        RectF rect = new RectF(0, 0, 100, 100);
        sticker.getMatrix().mapRect(rect);
        return rect;
    }

    /**
     * Uses onInterceptTouchEvent as a probe: in these tests it returns true only when a touch-down
     * at the point lands on a sticker.
     */
    private boolean stickerAt(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * A single move step, so the whole offset is applied at once.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Counts what is drawn. */
    private static class Recorder extends Canvas {
        int lines, circles, bitmaps;

        Recorder() {
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles++;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, android.graphics.Rect src, android.graphics.Rect dst, Paint paint) {
            bitmaps++;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, android.graphics.Rect src, RectF dst, Paint paint) {
            bitmaps++;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps++;
        }
    }
}
