/*
 * Loads each file path into a thumbnail with Glide and a landscape placeholder. A tap casts the
 * activity to HDBOOK_CreationActivity and calls shareImage with the path as a Uri, the app name,
 * the current position and the file name. The adapter therefore works only inside that activity;
 * any other activity fails with a ClassCastException at the tap.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.HDBOOK_CreationActivity;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/**
 * Lists saved images by file path. A tap hands the image to the creation screen's shareImage,
 * which opens the preview.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<String> paths;

    public ImageAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.hdbook_item_creation_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = paths.get(position);
        // Glide takes the plain path string directly as its load model.
        Glide.with(activity).load(path).placeholder(R.drawable.hdbook_loader_landscap).into(holder.image);
        // Uri.parse on a bare path gives a Uri with no scheme. For "/dir/a.jpg", File.getName
        // yields "a.jpg". The position is read when the tap happens.
        holder.itemView.setOnClickListener((View view) ->
                ((HDBOOK_CreationActivity) activity).shareImage(Uri.parse(path),
                        activity.getString(R.string.app_name), holder.getAdapterPosition(), new File(path).getName()));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain imgCreation, or binding throws on a null image.
            image = itemView.findViewById(R.id.imgCreation);
        }
    }
}
