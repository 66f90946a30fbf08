package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** Lists sticker categories as rows, image and name. The second list (always empty) is not shown. */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.Holder> {

    private final Activity activity;
    private final ArrayList<CategoryItem> list;

    public StickerCategoryAdapter(Activity activity, ArrayList<CategoryItem> list, ArrayList<CategoryItem> secondary) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.hdbook_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoryItem item = list.get(position);
        holder.name.setText(item.getName());
        Glide.with(activity).load(item.getImageUrl()).placeholder(R.drawable.hdbook_sqr_loader).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_cat_image);
            name = view.findViewById(R.id.item_cat_name);
        }
    }
}
