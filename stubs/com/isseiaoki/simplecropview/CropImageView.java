// Stands in for the crop view of the SimpleCropView library (com.isseiaoki:simplecropview, not served): a small working replacement.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the image with the crop area outlined. The crop area is the largest centred area of the
 * mode's ratio (FIT_IMAGE and FREE: the whole image; CIRCLE: a square whose corners outside the
 * circle come out transparent).
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE
    }

    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int ratioX = 1, ratioY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Crops at x:y (width to height). */
    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.CUSTOM;
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    /** Turns the image a quarter clockwise (ROTATE_90D) or anticlockwise (ROTATE_M90D). */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The turned image is h wide and w high.
                if (degrees == RotateDegrees.ROTATE_90D) {
                    out[x * h + (h - 1 - y)] = in[y * w + x];
                } else {
                    out[(w - 1 - x) * h + y] = in[y * w + x];
                }
            }
        }
        setImageBitmap(Bitmap.createBitmap(out, h, w, Bitmap.Config.ARGB_8888));
    }

    /** The crop area of the current mode, in image pixels. */
    private Rect cropRect() {
        int w = source.getWidth(), h = source.getHeight();
        int rx, ry;
        switch (cropMode) {
            case RATIO_4_3: rx = 4; ry = 3; break;
            case RATIO_3_4: rx = 3; ry = 4; break;
            case SQUARE:
            case CIRCLE: rx = 1; ry = 1; break;
            case RATIO_16_9: rx = 16; ry = 9; break;
            case RATIO_9_16: rx = 9; ry = 16; break;
            case CUSTOM: rx = ratioX; ry = ratioY; break;
            default: return new Rect(0, 0, w, h);
        }
        int cw = w, ch = h;
        if ((long) w * ry > (long) h * rx) {
            cw = Math.max(1, (int) ((long) h * rx / ry));
        } else {
            ch = Math.max(1, (int) ((long) w * ry / rx));
        }
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    /** The crop area cut out of the (turned) image; null without an image. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Rect r = cropRect();
        int cw = r.width(), ch = r.height();
        int[] pixels = new int[cw * ch];
        source.getPixels(pixels, 0, cw, r.left, r.top, cw, ch);
        if (cropMode == CropMode.CIRCLE) {
            float radius = cw / 2f;
            for (int y = 0; y < ch; y++) {
                for (int x = 0; x < cw; x++) {
                    float dx = x + 0.5f - radius, dy = y + 0.5f - radius;
                    if (dx * dx + dy * dy > radius * radius) {
                        pixels[y * cw + x] = Color.TRANSPARENT;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, cw, ch, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF frame = new RectF(cropRect());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }
}
