/*
 * Draws stickers over the child views and turns touches into sticker edits. onInterceptTouchEvent
 * claims a gesture only when it starts on a sticker or on a control of the selected one.
 * onTouchEvent then moves through the mode values: a down picks DRAG or a control mode, a second
 * finger switches DRAG to PINCH, and the lift decides between delete, flip, click, double tap or
 * drag end. Each move rebuilds the sticker's matrix from the snapshot taken when the gesture
 * started, then constrain runs. The stickers list gives the draw order, and findSticker scans it
 * from the end so that a hit goes to the sticker drawn on top.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;

/**
 * Holds the editor's canvas views as children and draws its stickers over them. The selected
 * sticker gets a border and two controls: delete (top left) and flip (top right). A sticker is
 * dragged with one finger and pinch-zoomed with two; a touch that meets no sticker or control
 * goes on to the children.
 */
public class HDBOOK_StickerView extends FrameLayout {

    /** Told of each sticker gesture. */
    public interface StickerEventListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * The control modes are the values findControl returns, so onDown can store its result in mode
     * directly.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, DELETE_ICON = 4, FLIP_ICON = 5;

    /**
     * The last sticker in the list is drawn last, so it lies on top; addSticker appends, so a new
     * sticker goes on top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The circle radius is 12 dp; near() accepts touches up to 1.5 times this, which is 18 dp.
     */
    private final float iconRadius;
    /**
     * A lift closer than this distance to the down point counts as a tap rather than a drag.
     */
    private final int touchSlop;
    /**
     * The sticker's matrix as it was when the gesture began; every move event restarts from it, so
     * offsets never add up from one event to the next.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * The selected sticker, or null. A new sticker or a down on a sticker sets it; delete clears
     * it, and so does a down that reaches onDown over no sticker and no control.
     */
    private Sticker current;
    private StickerEventListener listener;
    private boolean controlsHidden, constrained;
    private int mode = NONE;
    /**
     * During DRAG, downX and downY hold the down point; once PINCH starts they hold the midpoint
     * of the two fingers, which is the zoom pivot.
     */
    private float downX, downY, startDistance;
    private long lastTapTime;
    /**
     * The last sticker tapped and the time of that tap, used to detect a double tap.
     */
    private Sticker lastTapped;

    public HDBOOK_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by the screen density, so at density 2 the icon
        // radius is 24 px.
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        glyphPaint.setColor(Color.WHITE);
        glyphPaint.setTextSize(14 * density);
        glyphPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setStickerListener(StickerEventListener listener) {
        this.listener = listener;
    }

    /** Hidden controls: no border and no control icons are drawn, and the icons take no touch. */
    public void setControlsHidden(boolean hidden) {
        controlsHidden = hidden;
        invalidate();
    }

    /** Constrained: no sticker can be moved or zoomed out of the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Adds the sticker centred in the view, scaled down to half the view when larger, and
     * selects it. Before the view is laid out the sticker is added once it is.
     */
    public void addSticker(final Sticker sticker) {
        // Before layout the size is 0 and nothing can be centred. The call is posted again and
        // again until the view has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return;
        }
        Matrix matrix = sticker.getMatrix();
        // Reset first: any transform the sticker already had is dropped.
        matrix.reset();
        float scale = 1f;
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            // View 1000x800, sticker 1200x400: min(500/1200, 400/400) is about 0.417, and capping
            // at 1 keeps that. A sticker with zero width or height keeps scale 1, which avoids
            // dividing by zero.
            scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        }
        matrix.postScale(scale, scale);
        // The translate comes after the scale, so the offsets are in view pixels. In the example
        // it is (1000-500)/2 = 250 and (800-166.7)/2 ≈ 316.7.
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /** Re-fits the selected sticker, changed in place, and redraws it at its new size. */
    public void replaceSticker(Sticker sticker) {
        // Only constrain runs here, so while constrained is off this just redraws. The sticker is
        // not added to the list.
        constrain(sticker);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the stickers and the border appear over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (controlsHidden || current == null) {
            return;
        }
        // Four corners as x,y pairs. The border joins pairs (0,1), (2,3), (6,7) and (4,5), then
        // goes back to the start.
        float[] c = current.getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        // The delete icon sits on the first corner point and flip on the second. findControl tests
        // the same two points.
        drawIcon(canvas, c[0], c[1], Color.rgb(0xE5, 0x39, 0x35), "\u2715");
        drawIcon(canvas, c[2], c[3], Color.rgb(0x1E, 0x88, 0xE5), "\u21C4");
    }

    private void drawIcon(Canvas canvas, float x, float y, int color, String glyph) {
        iconPaint.setColor(color);
        canvas.drawCircle(x, y, iconRadius, iconPaint);
        // ascent is negative, so the baseline moves down by half the text height and the glyph
        // centres on y. Example: ascent -13 and descent 3 put the baseline at y+5.
        canvas.drawText(glyph, x, y - (glyphPaint.ascent() + glyphPaint.descent()) / 2, glyphPaint);
    }

    /** Which control of the selected sticker lies under (x, y), or NONE. */
    private int findControl(float x, float y) {
        // Hidden controls take no touch, which matches them not being drawn.
        if (controlsHidden || current == null) {
            return NONE;
        }
        float[] c = current.getCorners();
        // Delete is tested first. On a small sticker where both hit circles cover the touch,
        // delete wins.
        if (near(c[0], c[1], x, y)) {
            return DELETE_ICON;
        } else if (near(c[2], c[3], x, y)) {
            return FLIP_ICON;
        }
        return NONE;
    }

    private boolean near(float cx, float cy, float x, float y) {
        return Math.hypot(x - cx, y - cy) <= iconRadius * 1.5f;
    }

    /** The topmost sticker under (x, y), or null. */
    private Sticker findSticker(float x, float y) {
        // The scan runs from the end, so the topmost sticker that contains the point is returned.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only a down is judged. Once this returns true, the children receive a cancel and the
            // rest of the gesture comes to onTouchEvent.
            return findControl(event.getX(), event.getY()) != NONE || findSticker(event.getX(), event.getY()) != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only from DRAG with exactly two fingers down. A second finger
                // during a control press, or a third finger, changes nothing.
                if (current != null && mode == DRAG && event.getPointerCount() == 2) {
                    mode = PINCH;
                    // The pinch takes a fresh snapshot and uses the finger midpoint as the pivot,
                    // so zoom stays anchored where the fingers are.
                    downMatrix.set(current.getMatrix());
                    startDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downX = (event.getX(0) + event.getX(1)) / 2;
                    downY = (event.getY(0) + event.getY(1)) / 2;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch. mode goes to NONE, so the remaining finger
                // neither drags nor fires a click or drag-end on ACTION_UP.
                if (mode == PINCH) {
                    mode = NONE;
                    if (listener != null) {
                        listener.onStickerZoomFinished(current);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the gesture with no listener calls and no change undone.
                mode = NONE;
                return true;
        }
        return true;
    }

    private boolean onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Controls are tested before stickers, so a control icon lying over another sticker still
        // wins.
        mode = findControl(downX, downY);
        if (mode == NONE) {
            current = findSticker(downX, downY);
            // Returning false leaves the down unconsumed, so this view gets no more events of the
            // gesture. The redraw removes the old border.
            if (current == null) {
                invalidate();
                return false;
            }
            mode = DRAG;
            if (listener != null) {
                listener.onStickerTouchedDown(current);
            }
        }
        // current is never null here, because findControl returns a control only while a sticker
        // is selected.
        downMatrix.set(current.getMatrix());
        invalidate();
        return true;
    }

    private void onMove(MotionEvent event) {
        if (current == null) {
            return;
        }
        Matrix matrix = current.getMatrix();
        if (mode == DRAG) {
            matrix.set(downMatrix);
            // Down at (100,200) and move to (130,180): the snapshot is shifted by (30,-20),
            // whatever moves came in between.
            matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        } else if (mode == PINCH && event.getPointerCount() >= 2) {
            // Fingers 200 px apart at the start and now 300 px apart give scale 1.5 around the
            // stored midpoint.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / startDistance;
            matrix.set(downMatrix);
            matrix.postScale(scale, scale, downX, downY);
        } else {
            return;
        }
        // Clamping changes the live matrix. The next move restarts from the snapshot, so clamping
        // is worked out afresh each time.
        constrain(current);
        invalidate();
    }

    private void onUp(MotionEvent event) {
        Sticker sticker = current;
        int upMode = mode;
        // Mode and sticker are captured before the reset, because the branches below need them.
        mode = NONE;
        boolean onSpot = Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop;
        if (upMode == DELETE_ICON || upMode == FLIP_ICON) {
            // A control acts when the finger is lifted where it went down.
            if (!onSpot || findControl(event.getX(), event.getY()) != upMode) {
                return;
            }
            if (upMode == DELETE_ICON) {
                // The sticker leaves the list and the selection before the listener hears of it.
                stickers.remove(sticker);
                current = null;
            } else {
                sticker.flip();
            }
            invalidate();
            if (listener != null) {
                if (upMode == DELETE_ICON) {
                    listener.onStickerDeleted(sticker);
                } else {
                    listener.onStickerFlipped(sticker);
                }
            }
        } else if (upMode == DRAG && onSpot) {
            // Each tap is a click; a second tap on the same sticker within the double-tap time
            // is also a double tap.
            long time = event.getEventTime();
            boolean doubleTap = sticker == lastTapped && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
            // After a double tap the memory is cleared, so a quick third tap begins a new pair
            // instead of making a second double tap.
            lastTapped = doubleTap ? null : sticker;
            lastTapTime = time;
            if (listener != null) {
                listener.onStickerClicked(sticker);
                if (doubleTap) {
                    listener.onStickerDoubleTapped(sticker);
                }
            }
        } else if (upMode == DRAG && listener != null) {
            listener.onStickerDragFinished(sticker);
        }
    }

    /**
     * When constrained, moves the sticker back inside the view; one larger than the view is
     * scaled down to fit first.
     */
    private void constrain(Sticker sticker) {
        // With the view not yet laid out there are no bounds to keep, so nothing changes.
        if (!constrained || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = sticker.getMatrix();
        RectF bounds = bounds(sticker);
        // View 1000x800, bounds 1250x400: min(0.8, 2) = 0.8. The sticker shrinks about its own
        // centre, and the bounds are measured again.
        float fit = Math.min(1f, Math.min(getWidth() / bounds.width(), getHeight() / bounds.height()));
        if (fit < 1f) {
            matrix.postScale(fit, fit, bounds.centerX(), bounds.centerY());
            bounds = bounds(sticker);
        }
        float dx = 0, dy = 0;
        // After fitting, the box is no wider than the view, so at most one side can stick out. A
        // left edge of -30 gives dx = 30.
        if (bounds.left < 0) {
            dx = -bounds.left;
        } else if (bounds.right > getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.top < 0) {
            dy = -bounds.top;
        } else if (bounds.bottom > getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    private static RectF bounds(Sticker sticker) {
        RectF rect = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        // mapRect gives the axis-aligned box around the transformed rectangle.
        sticker.getMatrix().mapRect(rect);
        return rect;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
