package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageHolder;

/** The crop screen's buttons on a picked 200 x 100 image, blue with a red top-left pixel. */
@RunWith(RobolectricTestRunner.class)
public class HDBOOK_ImageCutActivityTest {

    private HDBOOK_ImageCutActivity cut;

    @Before
    public void openWithPickedImage() {
        int[] pixels = new int[200 * 100];
        Arrays.fill(pixels, Color.BLUE);
        pixels[0] = Color.RED;
        ImageHolder.pickedBitmap = Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888);
        cut = Robolectric.buildActivity(HDBOOK_ImageCutActivity.class).setup().get();
    }

    private Bitmap click(int button) {
        cut.findViewById(button).performClick();
        return cut.cropImageView.getCroppedBitmap();
    }

    @Test
    public void eachModeCutsTheLargestCentredAreaOfItsRatio() {
        int[][] modes = {{R.id.buttonFitImage, 200}, {R.id.button1_1, 100}, {R.id.button3_4, 75}, {R.id.button4_3, 133},
                {R.id.button9_16, 56}, {R.id.button16_9, 177}, {R.id.buttonFree, 200}, {R.id.buttonCustom, 140}};
        for (int[] mode : modes) {
            Bitmap cropped = click(mode[0]);
            assertEquals(mode[1], cropped.getWidth());
            assertEquals(100, cropped.getHeight());
        }
        assertEquals(Color.BLUE, click(R.id.button1_1).getPixel(0, 0));
        Bitmap circle = click(R.id.buttonCircle);
        assertEquals(100, circle.getWidth());
        assertEquals(100, circle.getHeight());
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, circle.getPixel(99, 99));
        assertEquals(Color.BLUE, circle.getPixel(50, 0));
        assertEquals(Color.BLUE, circle.getPixel(50, 50));
    }

    @Test
    public void rotateButtonsTurnTheImageAQuarterEachWay() {
        Bitmap right = click(R.id.buttonRotateRight);
        assertEquals(100, right.getWidth());
        assertEquals(200, right.getHeight());
        assertEquals(Color.RED, right.getPixel(99, 0));
        Bitmap back = click(R.id.buttonRotateLeft);
        assertEquals(200, back.getWidth());
        assertEquals(Color.RED, back.getPixel(0, 0));
        Bitmap left = click(R.id.buttonRotateLeft);
        assertEquals(100, left.getWidth());
        assertEquals(Color.RED, left.getPixel(0, 199));
    }
}
