package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The editor's photo, drawn under the frame image. A new photo first covers the photo area, the
 * border layout that frameStyle picks (1, 2 or 3; the whole view when that layout has no size);
 * then it can be moved with one finger and pinch-zoomed with two. While isSaving it takes no
 * touch.
 */
public class FrameView extends View {

    public static boolean isSaving;

    private final RelativeLayout[] borders;
    private final int frameStyle;
    private final Matrix matrix = new Matrix();
    private final Matrix downMatrix = new Matrix();
    private Drawable image;
    private boolean placed;
    private float downX, downY, startDistance;

    public FrameView(Context context, AttributeSet attrs, RelativeLayout border1, RelativeLayout border2,
                     RelativeLayout border3, int frameStyle) {
        super(context, attrs);
        this.borders = new RelativeLayout[]{border1, border2, border3};
        this.frameStyle = frameStyle;
    }

    public void setImage(Context context, Drawable drawable) {
        image = drawable;
        placed = false;
        invalidate();
    }

    /** Removes the photo. */
    public void clear() {
        image = null;
        invalidate();
    }

    /** The photo shown, or null. */
    public Drawable getImage() {
        return image;
    }

    /** Where the photo is drawn: its own pixels mapped onto the view. */
    public Matrix getPhotoMatrix() {
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        if (!placed) {
            place();
        }
        canvas.save();
        canvas.concat(matrix);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        image.draw(canvas);
        canvas.restore();
    }

    /** Scales the photo to cover the photo area and centres it there. */
    private void place() {
        float left = 0, top = 0, right = getWidth(), bottom = getHeight();
        RelativeLayout border = frameStyle >= 1 && frameStyle <= 3 ? borders[frameStyle - 1] : null;
        if (border != null && border.getWidth() > 0 && border.getHeight() > 0) {
            left = border.getLeft();
            top = border.getTop();
            right = border.getRight();
            bottom = border.getBottom();
        }
        float width = Math.max(1, image.getIntrinsicWidth()), height = Math.max(1, image.getIntrinsicHeight());
        float scale = Math.max((right - left) / width, (bottom - top) / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate((left + right - width * scale) / 2, (top + bottom - height * scale) / 2);
        placed = getWidth() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSaving || image == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMatrix.set(matrix);
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                downMatrix.set(matrix);
                startDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                downX = (event.getX(0) + event.getX(1)) / 2;
                downY = (event.getY(0) + event.getY(1)) / 2;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the photo goes on moving it from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                downMatrix.set(matrix);
                downX = event.getX(remaining);
                downY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(downMatrix);
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) / startDistance;
                    matrix.postScale(scale, scale, downX, downY);
                } else {
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                break;
        }
        return true;
    }
}
