/*
 * Inflates one image layout per item and loads each FrameItem's preview URL into it with Glide and
 * a placeholder. The item count is the first list's size, and that list is the caller's own
 * instance. Before a holder is made, the parent RecyclerView's layout manager is checked, so in a
 * sideways list each item's width is set to its height.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/**
 * Shows the previews of frames or stickers. The callers fill both lists alike; the first is shown. In a
 * list that scrolls sideways each item is as wide as it is high.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    private final Activity activity;
    private final ArrayList<FrameItem> list;

    public FrameAdapter(Activity activity, ArrayList<FrameItem> list, ArrayList<FrameItem> allList) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.hdbook_item_frame, parent, false);
        // The parent given here is the RecyclerView itself. With no layout manager set, the width
        // is left as inflated.
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        if (manager != null && manager.canScrollHorizontally()) {
            // This copies the raw height value into the width. A 120-pixel height gives a
            // 120-pixel width, but a MATCH_PARENT (-1) or WRAP_CONTENT (-2) height copies that
            // flag into the width instead.
            view.getLayoutParams().width = view.getLayoutParams().height;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Lists show the preview URL; the full image URL is left for later use.
        Glide.with(activity).load(list.get(position).getPreviewUrl()).placeholder(R.drawable.hdbook_sqr_loader).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_frame_image);
        }
    }
}
