package unnamed;

import android.graphics.Bitmap;

/**
 * Hands images between screens: the picked photo goes to the crop screen, the cropped (and
 * flipped) one back to the editor, and the saved file's path on to the share screen.
 */
public class ImageHolder {

    public static Bitmap pickedBitmap;
    public static Bitmap croppedBitmap;
    public static String savedImagePath;
    /** Reset to 0 each time the editor opens. */
    public static int editState;
}
