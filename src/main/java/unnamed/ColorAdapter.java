/*
 * Colours each swatch with palette.colors at its position, and takes the item count from that
 * array's length. A tap casts the activity to OnColorClickListener, so an activity that does not
 * implement it fails with a ClassCastException at the first tap.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

/** Shows each colour as a swatch; a tap hands the colour to the activity. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    /** Implemented by the activity that shows the list. */
    public interface OnColorClickListener {
        /**
         * Receives the ARGB int taken from the palette, not a list position.
         */
        void onColorClick(int color);
    }

    /**
     * The same activity inflates the rows and receives the taps.
     */
    private final Activity activity;
    private final ColorPalette palette;

    public ColorAdapter(Activity activity, ColorPalette palette) {
        this.activity = activity;
        this.palette = palette;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.editor_item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The colour value is captured at bind time, so the click reports the colour that was
        // bound, whatever the holder's later position.
        final int color = palette.colors[position];
        holder.swatch.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnColorClickListener) activity).onColorClick(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return palette.colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final View swatch;

        Holder(View view) {
            super(view);
            swatch = view.findViewById(R.id.editor_color_swatch);
        }
    }
}
