/*
 * Twelve opaque ARGB colours. ColorAdapter shows them by index, so black is first and gray is
 * last.
 */
package unnamed;

import android.graphics.Color;

/** The text colours offered, in list order. */
public class ColorPalette {

    public final int[] colors = {
            Color.BLACK, Color.WHITE, Color.RED, Color.rgb(0xFF, 0x98, 0x00), Color.YELLOW,
            Color.GREEN, Color.rgb(0x00, 0x96, 0x88), Color.BLUE, Color.rgb(0x9C, 0x27, 0xB0),
            Color.MAGENTA, Color.rgb(0x79, 0x55, 0x48), Color.GRAY
    };
}
