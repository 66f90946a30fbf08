package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * An item on the sticker view: a drawable placed by its own matrix (move, zoom) and
 * optionally mirrored about its centre.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private boolean flipped;

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Maps the sticker's own coordinates onto the view. */
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /** Mirrors the sticker horizontally; a second flip undoes the first. */
    public void flip() {
        flipped = !flipped;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** Draws the sticker in its own coordinates, 0..getWidth() by 0..getHeight(). */
    protected void drawContent(Canvas canvas) {
        Drawable drawable = getDrawable();
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    /** The four corners on the view: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** Whether the view point (x, y) lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
