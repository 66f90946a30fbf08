/*
 * Chooses one item layout for the whole adapter from the type string fixed at construction, then
 * binds each CategoryItem's name and image by position. The list is the caller's own instance, so
 * changes the caller makes show here once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** Lists frame categories, image and name: type "Release" as cards of the home row, any other as rows. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    private final Context context;
    private final ArrayList<CategoryItem> list;
    private final String type;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter shares a layout. A null type throws
        // here, because equals is called on it.
        int layout = type.equals("Release") ? R.layout.hdbook_item_home_category : R.layout.hdbook_item_category;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoryItem item = list.get(position);
        holder.name.setText(item.getName());
        // Glide shows the loader drawable until the image arrives. A reused holder gets a new
        // request for its new position.
        Glide.with(context).load(item.getImageUrl()).placeholder(R.drawable.hdbook_sqr_loader).into(holder.image);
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
            // Both layouts must contain these two ids; otherwise the fields are null and binding
            // throws.
            image = view.findViewById(R.id.item_cat_image);
            name = view.findViewById(R.id.item_cat_name);
        }
    }
}
