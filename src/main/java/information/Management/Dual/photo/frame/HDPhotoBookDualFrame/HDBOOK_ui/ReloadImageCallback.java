/*
 * Completion callback for the rewarded ad started from the frame preview dialog. When the ad
 * completes, it loads the tapped item's frame URL into the maker's photo view, taking the activity
 * and position from the listener.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import com.bumptech.glide.Glide;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import unnamed.AdManager;

public class ReloadImageCallback implements AdManager.AdCompletionCallback {

    public final ShowImageClickListener listener;

    public ReloadImageCallback(ShowImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {

        // quoteList is read when the ad completes, so the stored position must still index the
        // same list.
        Glide.with(listener.imageMaker).load(listener.imageMaker.quoteList.get(listener.position).getImageUrl()).placeholder(R.drawable.hdbook_loader_landscap).into(listener.imageMaker.photoImageView);

    }
}
