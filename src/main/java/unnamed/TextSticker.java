/*
 * Sizes a text sticker to its own text. resizeText measures each line with the paint, builds a
 * StaticLayout exactly as wide as the widest line, and sets the sticker's width and height to that
 * layout plus padding on every side. drawContent fills the box with the optional background and
 * then draws the layout inside the padding. The setters for text, alignment, typeface and colour
 * only store values, so the size and the drawn text catch up only at the next resizeText call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: the text drawn over a background drawable. resizeText sizes the sticker to the
 * text, so it runs after the text, typeface and colour are set.
 */
public class TextSticker extends Sticker {

    /**
     * The one paint for both measuring and drawing, so a typeface or colour change reaches the
     * next resizeText and the next draw alike.
     */
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Fixed when the sticker is built, at a quarter of the starting text size: if 32 sp comes to
     * 64 px, the padding is 16 px on each side.
     */
    private final int padding;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Rebuilt only by resizeText, so drawContent draws whatever text and alignment were laid out
     * last.
     */
    private StaticLayout layout;
    private int width, height;

    public TextSticker(Context context) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics()));
        // Set before resizeText runs, because resizeText adds twice the padding to both sides of
        // the box.
        padding = (int) (paint.getTextSize() / 4);
        // Builds a first layout from the empty text, so drawContent never meets a null layout even
        // if no text is ever set.
        resizeText();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public int getTextColor() {
        return paint.getColor();
    }

    /** Lays the text out line by line and makes the sticker as large as the text plus padding. */
    public void resizeText() {
        // Starts at 1, so empty text still gets a layout width of at least one pixel.
        int textWidth = 1;
        // A limit of -1 keeps trailing empty lines, so "a\n" counts as two lines; the widest line
        // sets the width. Lines measuring 40.2 px and 25 px give ceil(40.2) = 41.
        for (String line : text.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line)));
        }
        // At the widest line's width, text breaks only at its own newlines, and the alignment
        // places shorter lines within that width.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth)
                .setAlignment(alignment).build();
        width = textWidth + 2 * padding;
        // The height comes from the layout, so it counts every line, the blank ones too.
        height = layout.getHeight() + 2 * padding;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The background is optional; with no drawable set, only the text is drawn.
        if (drawable != null) {
            super.drawContent(canvas);
        }
        // Applied after the background, so only the text is shifted; the save and restore in
        // Sticker.draw undo this translate.
        canvas.translate(padding, padding);
        layout.draw(canvas);
    }
}
