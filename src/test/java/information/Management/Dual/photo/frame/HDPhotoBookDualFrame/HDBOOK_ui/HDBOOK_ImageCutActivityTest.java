/*
 * Covers the crop screen, which reads its input from ImageHolder.pickedBitmap and, on Done, leaves
 * its output in ImageHolder.croppedBitmap. Here a 200 x 100 bitmap gets the 16:9 ratio and a right
 * turn. Done must pass the interstitial step, finish with RESULT_OK and hand on a 100 x 56 bitmap.
 * Those sizes match the turned image, 100 wide, at 16:9: 100 x 9 / 16 = 56.25.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.ScreensTestSupport.passInterstitial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageHolder;

/** The crop screen: its buttons change what Done hands on. */
@RunWith(RobolectricTestRunner.class)
public class HDBOOK_ImageCutActivityTest {

    @Test
    public void ratioAndRotateButtonsChangeWhatDoneHandsOn() {
        // Set before the activity is built, since the crop screen reads it on creation.
        ImageHolder.pickedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        HDBOOK_ImageCutActivity cut = Robolectric.buildActivity(HDBOOK_ImageCutActivity.class).setup().get();
        cut.findViewById(R.id.button16_9).performClick();
        cut.findViewById(R.id.buttonRotateRight).performClick();
        cut.findViewById(R.id.buttonDone).performClick();
        // Done finishes only after the interstitial step.
        passInterstitial();
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertEquals(100, ImageHolder.croppedBitmap.getWidth());
        assertEquals(56, ImageHolder.croppedBitmap.getHeight());
    }
}
