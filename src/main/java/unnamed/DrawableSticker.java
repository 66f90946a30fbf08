/*
 * Wraps one drawable and reports its intrinsic size as the sticker's size. A drawable with no
 * intrinsic size, such as a plain colour, reports -1 for each side.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A picture sticker: the drawable at its own size. */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
