/*
 * Click handler for the show button in the frame preview dialog. It dismisses the dialog unless
 * the activity is null or finishing, and then starts a rewarded ad whose ReloadImageCallback
 * applies the tapped frame.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import unnamed.AdManager;

public class ShowImageClickListener implements View.OnClickListener {

    public final HDBOOK_ImageMakerActivity imageMaker;
    public final Activity activity;
    public final Dialog dialog;
    public final int position;

    public ShowImageClickListener(HDBOOK_ImageMakerActivity imageMaker, Activity activity, Dialog dialog, int position) {
        this.imageMaker = imageMaker;
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }

        // The ad is requested even when the dialog was left open because the activity is
        // finishing.
        AdManager.showRewarded(imageMaker, new ReloadImageCallback(this)
        );
    }
}
