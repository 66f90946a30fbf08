/*
 * Each row's sample text is drawn in a typeface loaded from assets/font/ plus the item's file
 * name, on every bind. A tap casts the activity to OnFontClickListener and passes the holder's
 * position at the time of the tap, so the activity indexes its own font list with it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** Shows each font as a sample; a tap hands its position to the activity. */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    /** Implemented by the activity that shows the list. */
    public interface OnFontClickListener {
        void onFontClick(int position);
    }

    private final Activity activity;
    private final List<FontItem> fonts;

    public FontAdapter(Activity activity, List<FontItem> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.editor_item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // There is no cache, so each bind loads the asset again. A file name that is not in
        // assets/font makes createFromAsset throw a RuntimeException. On Android, File.separator
        // is "/".
        holder.sample.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                "font" + File.separator + fonts.get(position).getFileName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnFontClickListener) activity).onFontClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView sample;

        Holder(View view) {
            super(view);
            sample = view.findViewById(R.id.editor_font_sample);
        }
    }
}
